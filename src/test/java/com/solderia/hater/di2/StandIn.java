package com.solderia.hater.di2;

import com.google.gson.JsonParser;
import com.solderia.hater.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.robolectric.RuntimeEnvironment;

/**
 * Starts the backend stand-in (stubs/backend) in its own process, once per test JVM. Its ports are fixed, so
 * while another run holds them it waits for them (up to three minutes) instead of talking to that run's server.
 */
public final class StandIn {
    private static Process process;

    public static synchronized void start() throws Exception {
        // Robolectric loads this class once per sandbox; the JVM-wide property keeps it to one process.
        if (process != null || System.getProperty("stub.backend.running") != null) return;
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        long deadline = System.currentTimeMillis() + 180_000;
        while (true) {
            Process started = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"),
                    "-Dstub.keystore=target/stub-tls/stubs.p12", "backend.BackendServer")
                    .redirectErrorStream(true).start();
            String line = new BufferedReader(new InputStreamReader(started.getInputStream())).readLine();
            if (line != null && line.contains("ready")) {
                process = started;
                System.setProperty("stub.backend.running", "true");
                Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
                return;
            }
            started.destroyForcibly().waitFor();
            if (System.currentTimeMillis() > deadline) {
                throw new IllegalStateException("stand-in did not start: " + line);
            }
            Thread.sleep(1000);
        }
    }

    /** Sets the life (seconds) of the tokens the stand-in issues from now on, through its setting; answers the one before. */
    public static long tokenTtl(long seconds) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(
                RuntimeEnvironment.getApplication().getString(R.string.baseURL) + "stub/TokenTtl").openConnection();
        c.setRequestMethod("PUT");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(String.valueOf(seconds).getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new JsonParser().parse(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getAsJsonObject().get("result").getAsLong();
        }
    }

    private StandIn() {}
}
