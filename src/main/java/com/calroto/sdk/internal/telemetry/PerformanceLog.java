/*
 * Groups five Gauges, one per metric: push-to-sync, auth, deauth and historic-sync durations in
 * milliseconds, and SDK storage in megabytes. Each add method feeds one sample into its gauge. The
 * getters hand out the live gauges themselves, so changes made through either path are seen by
 * both.
 */
package com.calroto.sdk.internal.telemetry;

import com.google.gson.annotations.SerializedName;

class PerformanceLog {

    /**
     * Initializing at declaration means a new log starts with empty gauges, and so does any gauge
     * absent from JSON when Gson builds the object through the default constructor.
     */
    @SerializedName("push_to_sync_time")
    private Gauge mPushToSyncTime = new Gauge();

    @SerializedName("auth_time")
    private Gauge mAuthTime = new Gauge();

    @SerializedName("deauth_time")
    private Gauge mDeauthTime = new Gauge();

    @SerializedName("historic_sync_time")
    private Gauge mHistoricSyncTime = new Gauge();

    @SerializedName("sdk_storage")
    private Gauge mSdkStorage = new Gauge();

    void addTimeFromPushToDataSync(long timeInMillis) {
        mPushToSyncTime.addValue(timeInMillis);
    }

    void addTimeForAuth(long timeInMillis) {
        mAuthTime.addValue(timeInMillis);
    }

    void addTimeForDeAuth(long timeInMillis) {
        mDeauthTime.addValue(timeInMillis);
    }

    void addTimeForHistoricSync(long timeInMillis) {
        mHistoricSyncTime.addValue(timeInMillis);
    }

    void addStorageUsedBySDK(long sizeInMb) {
        mSdkStorage.addValue(sizeInMb);
    }

    public Gauge getPushToSyncTime() {
        return mPushToSyncTime;
    }

    public Gauge getAuthTime() {
        return mAuthTime;
    }

    public Gauge getDeauthTime() {
        return mDeauthTime;
    }

    public Gauge getHistoricSyncTime() {
        return mHistoricSyncTime;
    }

    public Gauge getSdkStorage() {
        return mSdkStorage;
    }
}
