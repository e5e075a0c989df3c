package com.solderia.hater.services.auth;

/**
 * Four message levels, plus logError, which also carries the throwable.
 */
public interface Logger {

    /*
     * Log general
     */
    void debug(String msg);

    /*
     * Log important
     */
    void info(String msg);

    /*
     * Log warning
     */
    void warning(String msg);

    /*
     * Log error
     */
    void error(String msg);

    /*
     * Log exception
     */
    void logError(String message, Throwable throwable);
}
