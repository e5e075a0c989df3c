/*
 * Checks that TransportLog forwards to whichever Logger was set last, and checks the URL helpers
 * in UrlUtils. record installs a Logger that appends level-prefixed lines to lines. restore puts a
 * ConsoleLogger back after each test, since setLogger is static and the recorder would otherwise
 * remain for later tests.
 */
package com.calroto.transport.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;

public class LoggingTest {
    private final List<String> lines = new ArrayList<>();

    @After
    public void restore() {
        TransportLog.setLogger(new ConsoleLogger(false));
    }

    private void record() {
        TransportLog.setLogger(new Logger() {
            public void logWarning(String msg) { lines.add("W " + msg); }
            public void logWarning(String msg, Throwable tr) { lines.add("W " + msg); }
            public boolean isLoggable(int level) { return true; }
            public void logInfo(String msg) { lines.add("I " + msg); }
            // Only this overload appends the throwable's class name, which the URL test looks for.
            public void logInfo(String msg, Throwable tr) { lines.add("I " + msg + " / " + tr.getClass().getSimpleName()); }
            public void logDebug(String msg) { lines.add("D " + msg); }
        });
    }

    @Test
    public void log2RoutesToTheLoggerThatIsSet() {
        record();
        TransportLog.logWarning("w");
        TransportLog.logDebug("d");
        assertEquals("[W w, D d]", lines.toString());
    }

    @Test
    public void urlsAreBuiltAndAppended() throws Exception {
        // Whether the slash sits on the base or on the path, exactly one ends up between a and b.
        assertEquals(new URL("https://h.example/a/b"), UrlUtils.appendPath(UrlUtils.toUrl("https://h.example/a"), "/b"));
        assertEquals(new URL("https://h.example/a/b"), UrlUtils.appendPath(new URL("https://h.example/a/"), "b"));
        record();
        try {
            UrlUtils.toUrl("no scheme");
            fail();
        } catch (IllegalStateException expected) {
            // The cause is logged inside toUrl before the IllegalStateException leaves it.
            assertTrue(lines.get(0).endsWith("MalformedURLException"));
        }
    }
}
