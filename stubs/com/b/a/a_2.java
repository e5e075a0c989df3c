package com.b.a;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

/**
 * Stand-in for the LogEntries Android logger; the log service is not here. Each line is appended
 * to LogentriesLogStorage.log in the app's files directory (the file the real client buffers in).
 */
public final class a_2 {
    private static a_2 instance;
    private final File file;

    private a_2(File file) {
        this.file = file;
    }

    /** getInstance: throws IllegalArgumentException before createInstance. */
    public static synchronized a_2 a() {
        if (instance == null)
            throw new IllegalArgumentException("Logger not created");
        return instance;
    }

    /** createInstance(context, useHttpPost, useSsl, isUsingDataHub, dataHubAddr, dataHubPort, token, logHostName) */
    public static synchronized a_2 a(Context context, boolean useHttpPost, boolean useSsl, boolean isUsingDataHub,
                                     String dataHubAddress, int dataHubPort, String token, boolean logHostName) {
        instance = new a_2(new File(context.getFilesDir(), "LogentriesLogStorage.log"));
        return instance;
    }

    /** log */
    public synchronized void a(String line) {
        try (Writer writer = new FileWriter(file, true)) {
            writer.write(line + "\n");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
