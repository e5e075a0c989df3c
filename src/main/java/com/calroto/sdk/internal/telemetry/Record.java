package com.calroto.sdk.internal.telemetry;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import java.util.Calendar;
import java.util.Comparator;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * The measurements of one period (a UTC day) with the environment and device they were taken on.
 */
class Record {
    @SerializedName("period")
    private Period mPeriod;

    @SerializedName("environment")
    private EnvironmentInfo mEnvironment;

    @SerializedName("device")
    private DeviceInfo mDevice;

    @SerializedName("performance")
    private PerformanceLog mPerformance;

    @SerializedName("usage")
    private Usage mUsage;

    Record(Context context, Calendar start, Calendar end, String layerSdkVersion, String uiSdkVersion, String layerMessengerVersion) {
        mPeriod = new Period(start.getTimeInMillis(), end.getTimeInMillis());
        mEnvironment = new EnvironmentInfo(context, layerSdkVersion, uiSdkVersion, layerMessengerVersion);
        mDevice = new DeviceInfo(context);
        mPerformance = new PerformanceLog();
        mUsage = new Usage();
    }

    Period getPeriod() {
        return mPeriod;
    }

    PerformanceLog getPerformance() {
        return mPerformance;
    }

    Usage getUsage() {
        return mUsage;
    }

    /**
     * A record read back from storage is valid when every part is there and its period does not
     * end before it starts.
     */
    boolean isValid() {
        return mPeriod != null && mPeriod.mStart <= mPeriod.mEnd && mEnvironment != null && mDevice != null
                && mPerformance != null && mUsage != null;
    }

    @Override
    public String toString() {
        return "Record{period=" + (mPeriod == null ? null : mPeriod.mStart + ".." + mPeriod.mEnd) + "}";
    }

    /**
     * Bounds of the period in milliseconds since the epoch; the end is the period's last millisecond.
     */
    static class Period {
        @SerializedName("start")
        private long mStart;

        @SerializedName("end")
        private long mEnd;

        Period(long start, long end) {
            mStart = start;
            mEnd = end;
        }

        Calendar getStart() {
            return utc(mStart);
        }

        Calendar getEnd() {
            return utc(mEnd);
        }

        private static Calendar utc(long millis) {
            Calendar calendar = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
            calendar.setTimeInMillis(millis);
            return calendar;
        }
    }

    /**
     * Oldest period first.
     */
    static class RecordsComparator implements Comparator<Record> {
        @Override
        public int compare(Record a, Record b) {
            return Long.compare(a.mPeriod.mStart, b.mPeriod.mStart);
        }
    }
}
