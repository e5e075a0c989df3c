/*
 * Static entry point that forwards every call to one replaceable Logger shared across the process.
 */
package com.calroto.transport.logging;

public class TransportLog {

    /**
     * The default console logger reports nothing as loggable, so guarded messages stay silent
     * until setLogger installs another logger.
     */
    private static Logger logger = new ConsoleLogger(false);

    public static void setLogger(Logger logger) {
        TransportLog.logger = logger;
    }

    public static boolean isLoggable(int level) {
        return logger.isLoggable(level);
    }

    public static void logWarning(String msg) {
        logger.logWarning(msg);
    }

    public static void logWarning(String msg, Throwable tr) {
        logger.logWarning(msg, tr);
    }

    public static void logInfo(String msg) {
        logger.logInfo(msg);
    }

    public static void logDebug(String msg) {
        logger.logDebug(msg);
    }

    public static void logInfo(String msg, Throwable tr) {
        logger.logInfo(msg, tr);
    }
}
