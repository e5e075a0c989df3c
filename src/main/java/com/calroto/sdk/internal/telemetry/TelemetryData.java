/*
 * Holds a telemetry batch: an id, an app id and a list of Records behind a synchronized wrapper.
 * Every compound operation locks the list itself, so threads can add, remove, sort, serialize and
 * purge without interleaving. Its first and last positions follow insertion order until
 * sortRecords reorders them.
 */
package com.calroto.sdk.internal.telemetry;

import com.google.gson.annotations.SerializedName;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Collections;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

class TelemetryData {
    private static final String TAG = "LayerSDK:Tele";

    @SerializedName("id")
    private final String mId;

    @SerializedName("layer_app_id")
    private final String mLayerAppId;

    @SerializedName("records")
    private final List<Record> mRecords;

    TelemetryData(String id, String appId, List<Record> records) {
        this.mId = id;
        this.mLayerAppId = appId;
        // The caller's list is wrapped, not copied, so later access through the original reference
        // bypasses the lock.
        this.mRecords = Collections.synchronizedList(records);
    }

    String getId() {
        return mId;
    }

    String getLayerAppId() {
        return mLayerAppId;
    }

    void addRecord(Record record) {
        // Locking the wrapper uses the same monitor as its own methods, so this block and the
        // other methods here exclude each other.
        synchronized (mRecords) {
            mRecords.add(record);
        }
    }

    void removeRecord(Record record) {
        synchronized (mRecords) {
            mRecords.remove(record);
        }
    }

    //This will return the oldest record added in the list
    Record getOldestRecord() {
        synchronized (mRecords) {
            // Returns null when the list is empty; otherwise the entry at index 0, which is the
            // first added unless sortRecords has run.
            return mRecords.isEmpty() ? null : mRecords.get(0);
        }
    }

    Record getLastRecord() {
        synchronized (mRecords) {
            // Returns null when empty; otherwise the entry at the highest index.
            return mRecords.isEmpty() ? null : mRecords.get(mRecords.size() - 1);
        }
    }

    int getNumberOfRecords() {
        if (mRecords == null) {
            return 0;
        }

        synchronized (mRecords) {
            return mRecords.size();
        }
    }

    void sortRecords() {
        synchronized (mRecords) {
            // Record.RecordsComparator sets the order that getOldestRecord and getLastRecord then
            // rely on.
            Collections.sort(mRecords, new Record.RecordsComparator());
        }
    }

    /**
     * Splits records into the caller's two sets: valid ones as Gson JSON, with null fields kept
     * through serializeNulls, and invalid ones as their toString text. Identical strings collapse
     * into one entry. The whole loop holds the lock, as iterating a synchronized list requires.
     */
    void getValidAndInValidRecords(Set<String> validRecords, Set<String> invalidRecords) {
        Gson gson = new GsonBuilder()
                .serializeNulls()
                .create();

        synchronized (mRecords) {
            for(ListIterator<Record> iter = mRecords.listIterator(); iter.hasNext();) {
                Record current = iter.next();
                if (current.isValid()) {
                    String json = gson.toJson(current);
                    validRecords.add(json);
                } else {
                    invalidRecords.add(current.toString());
                }
            }
        }
    }

    void purgeRecordsUpto(long lastUploadTimeStamp) {
        synchronized (mRecords) {
            for (ListIterator<Record> iter = mRecords.listIterator(); iter.hasNext(); ) {
                Record current = iter.next();
                // A record whose period ends at or before the timestamp is removed, e.g. an end of
                // 1000 with a timestamp of 1000 is purged and 1001 is kept. iter.remove avoids a
                // ConcurrentModificationException.
                if (current.getPeriod().getEnd().getTimeInMillis() <= lastUploadTimeStamp) iter.remove();
            }
        }
    }
}
