/*
 * Tagged implementation of the app's logging interface. debug, info, warning and error go through
 * log with their level name, and logError passes its throwable straight to logWithThrowable, so
 * every call ends in that one method.
 */
package com.solderia.hater.services;

public class Logger implements com.solderia.hater.services.auth.Logger {
    private final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }

    public void log(String level, String message) {
        logWithThrowable(level, message, null);
    }

    // Output is discarded.
    public void logWithThrowable(String level, String message, Throwable throwable) {
    }

    @Override
    public void debug(String message) {
        log("DEBUG", message);
    }

    @Override
    public void info(String message) {
        log("INFO", message);
    }

    @Override
    public void warning(String message) {
        log("WARNING", message);
    }

    @Override
    public void error(String message) {
        log("ERROR", message);
    }

    @Override
    public void logError(String message, Throwable throwable) {
        logWithThrowable("ERROR", message, throwable);
    }
}
