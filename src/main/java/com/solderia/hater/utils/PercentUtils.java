/*
 * Turns a ratio into a rounded whole percent; value 1 of 3 gives 33.
 */
package com.solderia.hater.utils;

public class PercentUtils {

    public static int ratioPercent(double value, double of) {
        return (int) Math.round(value / of * 100d);
    }

    public static int toPercent(double value) {
        return ratioPercent(value, 1.0d);
    }
}
