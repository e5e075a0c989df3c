/*
 * Saves and loads objects as JSON text files in the app's private file area, using the shared
 * converter in both directions. readObject pairs with writeObject: a file that was never written
 * reads as null, and so does text the converter rejects with a JsonSyntaxException. Other read
 * errors are thrown to the caller.
 */
package com.solderia.hater.utils;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.solderia.hater.settings.contracts.JsonConverter;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;

public class FileStorage {

    private static final JsonConverter converter = GsonSerializer.getInstance();

    public static void writeObject(Context context, String file, Object data) throws IOException {
        writeString(context, file, converter.toJson(data));
    }

    public static void writeString(Context context, String file, String data) throws IOException {
        FileOutputStream outputStream;
        try {
            // MODE_PRIVATE replaces any existing content and keeps the file private to the app;
            // getBytes uses the platform default charset, which is UTF-8 on Android.
            outputStream = context.openFileOutput(file, Context.MODE_PRIVATE);
            outputStream.write(data.getBytes());
            outputStream.close();
        } catch (FileNotFoundException e) {
            // A file that cannot be opened is only printed, so the write is skipped without the
            // caller being told.
            e.printStackTrace();
        }
    }

    public static <T> T readObject(Context context, String file, Type type) throws IOException {
        FileInputStream inputStream;
        try {
            inputStream = context.openFileInput(file);
        }
        catch (FileNotFoundException e) {
            // A missing file, such as on first use, is reported as null rather than as an
            // exception.
            return null;
        }

        String data = readStream(inputStream);
        T result;

        try {
            result = converter.fromJson(data, type);
        }
        catch (JsonSyntaxException e) {
            // Malformed content also gives null, so callers cannot tell it apart from a missing
            // file.
            result = null;
            e.printStackTrace();
        }

        return result;
    }

    public static boolean deleteFile(Context context, String file) throws SecurityException {
        return context.deleteFile(file);
    }

    private static String readStream(InputStream inputStream) throws IOException {
        StringBuilder builder =  new StringBuilder();

        try {
            // The reader uses the same default charset that writeString encodes with.
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));

            String line;
            while ((line = reader.readLine()) != null) {
                // Lines are trimmed and joined with no separator. JSON strings cannot contain raw
                // line breaks, so for well-formed JSON this only drops whitespace between tokens.
                builder.append(line.trim());
            }

            reader.close();
            inputStream.close();
        }
        catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

        return builder.toString();
    }
}
