/*
 * Logger that prints every message to standard output, plus the throwable's stack trace to
 * standard error when one is given, whatever the level.
 */
package com.calroto.transport.logging;

public class ConsoleLogger implements Logger {

    private boolean loggable;

    /**
     * The flag fixed here is what isLoggable returns for every level. The log methods print
     * regardless of it, so callers check isLoggable first.
     */
    public ConsoleLogger(boolean loggable) {
        this.loggable = loggable;
    }

    @Override

    public boolean isLoggable(int level) {
        return loggable;
    }

    @Override
    public void logWarning(String msg) {
        System.out.println(msg);
    }

    @Override
    public void logWarning(String msg, Throwable tr) {
        System.out.println(msg);
        tr.printStackTrace();
    }

    @Override
    public void logInfo(String msg) {
        System.out.println(msg);
    }

    @Override
    public void logDebug(String msg) {
        System.out.println(msg);
    }

    @Override
    public void logInfo(String msg, Throwable tr) {
        System.out.println(msg);
        tr.printStackTrace();
    }
}
