/*
 * Wraps android.util.Log in static methods. An on/off switch and the "LayerSDK" tag's level decide
 * isLoggable, while the write methods log without checking; in this code, callers test isLoggable
 * first. Several methods are aliases of one check or one write.
 */
package com.calroto.sdk.internal.util;

import android.util.Log;

/**
 * The SDK's log, on android.util.Log. Levels are Android's (2 verbose ... 6 error); lines without
 * a tag of their own go under "LayerSDK", whose level decides what is loggable.
 */
public final class SdkLog {
    private static final String TAG = "LayerSDK";

    private SdkLog() {}

    public static LogTag getTag(Class<?> cls) {
        return new LogTag(cls.getSimpleName());
    }

    public static LogTag tag(Class<?> cls) {
        return getTag(cls);
    }

    /**
     * Volatile, so a switch made on one thread is seen at once by threads logging on others.
     */
    private static volatile boolean enabled = true;

    /** Switches the SDK's log on or off (LayerClient.setLoggingEnabled). */
    public static void setEnabled(boolean on) {
        enabled = on;
    }

    public static boolean isLoggable(int level) {
        // Both must hold. With logging on, Android's default level for a tag is INFO, so ERROR
        // passes but DEBUG and VERBOSE fail unless the tag's level is lowered.
        return enabled && Log.isLoggable(TAG, level);
    }

    public static boolean isDebug() {
        return isLoggable(Log.DEBUG);
    }

    public static boolean isDebugEnabled() {
        return isDebug();
    }

    public static boolean isDebugLoggable() {
        return isDebug();
    }

    public static boolean isVerbose() {
        return isLoggable(Log.VERBOSE);
    }

    public static boolean isTraceEnabled() {
        return isVerbose();
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void trace(String msg) {
        Log.v(TAG, msg);
    }

    public static void verbose(String msg) {
        Log.v(TAG, msg);
    }

    /**
     * The tag is an Object so a LogTag can be passed; String.valueOf gives its toString, or "null"
     * for a null tag.
     */
    public static void verbose(Object tag, String msg) {
        Log.v(String.valueOf(tag), msg);
    }

    public static void v(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void error(Object tag, String msg) {
        Log.e(String.valueOf(tag), msg);
    }

    public static void error(Object tag, String msg, Throwable t) {
        Log.e(String.valueOf(tag), msg, t);
    }

    /**
     * Writes at warn level, not info.
     */
    public static void logMessage(LogTag tag, String msg) {
        Log.w(tag.toString(), msg);
    }

    public static void logException(LogTag tag, String msg, Throwable t) {
        Log.e(tag.toString(), msg, t);
    }
}
