package com.solderia.hater.di2;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.Socket;

/** Starts the backend stand-in (stubs/backend) in its own process, once per test JVM. */
final class StandIn {
    private static Process process;

    static synchronized void start() throws Exception {
        if (process != null) return;
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        process = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"),
                "-Dstub.keystore=target/stub-tls/stubs.p12", "-Dstub.token.ttl=2", "backend.BackendServer")
                .redirectErrorStream(true).start();
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream()));
        String line = out.readLine();
        if (line == null || !line.contains("ready")) {
            throw new IllegalStateException("stand-in did not start: " + line);
        }
        try (Socket ignored = new Socket("127.0.0.1", 18080)) {
            // reachable
        }
    }

    private StandIn() {}
}
