package com.solderia.hater.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.JobRunner;

import com.solderia.hater.services.services.LogEntriesService;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The app's background log job, on the app's own graph, run as the OS runs scheduled work. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = JobRunner.CapturingJobScheduler.class)
public class ServicesTest {

    @After
    public void tearDown() throws Exception {
        Fixture.tearDown();
    }

    @Test
    public void logEntriesServiceShipsEachLineWithVersionLevelAndUser() throws Exception {
        Fixture.setUp();
        int me = Fixture.facebookLogin(String.valueOf(System.nanoTime())).getUserId();
        // The log client is one per process; Robolectric gives each test a new files dir, so make it for this one.
        com.b.a.a_2.a(Fixture.app, false, true, false, null, 0, "token", true);
        JobRunner.runAll();
        LogEntriesService.enqueueError(Fixture.app, "Tag", "boom");
        assertEquals(1, JobRunner.runAll());
        String log = new String(Files.readAllBytes(new File(Fixture.app.getFilesDir(), "LogentriesLogStorage.log").toPath()));
        assertTrue(log, log.contains("v0.6.1 : ERROR : " + me + " : Tag -> boom\n"));
    }
}
