package com.b.a;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Stand-in for the log-shipping client (its renamed AndroidLogger): the service it ships to is not
 * here, so each line is appended to the client's storage file in the app's files dir.
 */
public class a_2 {
    private static a_2 instance;
    private final File file;

    private a_2(File file) {
        this.file = file;
    }

    /** The instance; IllegalArgumentException before one is created. */
    public static synchronized a_2 a() {
        if (instance == null) throw new IllegalArgumentException("Logger not created");
        return instance;
    }

    /** Creates the instance (use HTTP POST, use SSL, data hub, its address and port, token, log host name). */
    public static synchronized a_2 a(Context context, boolean httpPost, boolean ssl, boolean dataHub,
                                     String dataHubAddress, int dataHubPort, String token, boolean logHostName) {
        if (token == null || token.isEmpty()) throw new IllegalArgumentException("No token");
        instance = new a_2(new File(context.getFilesDir(), "LogentriesLogStorage.log"));
        return instance;
    }

    /** Logs one line. */
    public synchronized void a(String line) {
        try (FileWriter out = new FileWriter(file, true)) {
            out.write(line + "\n");
        } catch (IOException ignored) {
        }
    }
}
