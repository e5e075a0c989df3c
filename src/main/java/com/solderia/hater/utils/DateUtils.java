/*
 * Builds calendar dates at local midnight from day, month and year numbers, either directly or as
 * a number of years before the current year, and estimates the whole years elapsed since a date.
 * Month arguments are 1-based and are converted to Calendar's 0-based months.
 */
package com.solderia.hater.utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class DateUtils {

    public static final DateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    /**
     * Uses today's day and month, moved back by the given number of years.
     */
    public static Date getDateYearsAgo(int years) {
        if (years < 0) {
            throw new IllegalArgumentException("Not in range!");
        }

        GregorianCalendar calendar = new GregorianCalendar();
        return getDateYearsAgo(
                calendar.get(Calendar.DAY_OF_MONTH),
                calendar.get(Calendar.MONTH) + 1, // January = 0
                years);
    }

    public static Date getDateYearsAgo(int day, int month, int years) {
        if (day < 1 || day > 31 || month < 1 || month > 12 || years < 0) {
            throw new IllegalArgumentException("Not in range");
        }

        GregorianCalendar calendar = new GregorianCalendar();
        int currentYear = calendar.get(Calendar.YEAR);
        // clear() unsets every field, so the result falls at 00:00:00.000 local time instead of
        // keeping the current time of day. The day is checked only against 1–31, whatever the
        // month. The default lenient calendar rolls an impossible day forward: e.g. day 31 with
        // month 2 lands in early March, and 29 February in a non-leap target year becomes 1 March.
        calendar.clear();
        calendar.set(Calendar.DAY_OF_MONTH, day);
        calendar.set(Calendar.MONTH, month - 1); // January = 0
        calendar.set(Calendar.YEAR, currentYear - years);
        return calendar.getTime();
    }

    public static Date getDate(int day, int month, int year) {
        if (day < 1 || day > 31 || month < 1 || month > 12 || year < 1905) {
            throw new IllegalArgumentException("Not in range");
        }

        GregorianCalendar calendar = new GregorianCalendar();
        calendar.clear();
        calendar.set(Calendar.DAY_OF_MONTH, day);
        calendar.set(Calendar.MONTH, month - 1); // January = 0
        calendar.set(Calendar.YEAR, year);
        return calendar.getTime();
    }

    public static int yearsSince(Date birthdate) {
        // Divides the elapsed seconds by 31,536,000, the number of seconds in a 365-day year, and
        // truncates. Leap days are not counted, so the year ticks over early: after 7,300 days
        // this returns 20, while the 20th anniversary is about 7,305 days away. A future date
        // gives zero or a negative result.
        return (int) (Math.round((double) ((new Date().getTime() / 1000L) - (birthdate.getTime() / 1000L))) / 31536000);
    }

    public static int yearsSince(Calendar birthdate) {
        return yearsSince(birthdate.getTime());
    }
}
