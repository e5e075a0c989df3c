/*
 * Keeps a running count, sum and maximum of long samples so a mean can be derived.
 */
package com.calroto.sdk.internal.telemetry;

import com.google.gson.annotations.SerializedName;

class Gauge {
    @SerializedName("count")
    private long mCount;

    @SerializedName("total")
    private long mTotal;

    @SerializedName("max")
    private long mMax;

    public long getMax() {
        return mMax;
    }

    void addValue(long value) {
        mCount++;
        mTotal += value ;
        // mMax starts at 0, so negative samples never change it.
        mMax = (value > mMax) ? value : mMax;
    }

    long getMean() {
        // Integer mean, e.g. total 10 over 3 samples gives 3; with no samples it returns 0 instead
        // of dividing by zero.
        return mCount > 0 ? mTotal / mCount : 0;
    }
}
