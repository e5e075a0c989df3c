/*
 * Logging contract with warning, info and debug methods and a per-level check.
 */
package com.calroto.transport.logging;

public interface Logger {
    void logWarning(String msg);

    void logWarning(String msg, Throwable tr);

    boolean isLoggable(int level);

    void logInfo(String msg);

    void logInfo(String msg, Throwable tr);

    void logDebug(String msg);
}
