/*
 * Fetches a stream's metadata from the transport client and writes it into the SyncStore as
 * SYNCABLE_METADATA syncables for the stream's container. A null timestamp means a full fetch:
 * applyMetadata deletes the local keys that the merge reports and saves every remote entry. A
 * non-null timestamp means a delta, where applyRemoteMetadata saves the returned entries and
 * removes the listed keys. After either path, a non-null response's version is recorded through
 * setStreamMetadataVersion.
 */
package com.calroto.sdk.internal.sync.tasks;

import android.util.Log;

import com.calroto.sdk.exceptions.LayerException;
import com.calroto.sdk.internal.data.model.KeyedValue;
import com.calroto.sdk.internal.data.model.ChangeType;
import com.calroto.sdk.internal.data.model.ContainerType;
import com.calroto.sdk.internal.sync.engine.SyncStore;
import com.calroto.sdk.internal.util.SdkLog;
import com.calroto.sdk.internal.util.LogTag;
import com.calroto.sdk.internal.util.MapMerger;
import com.calroto.sdk.internal.util.MetadataKey;
import com.calroto.sdk.internal.util.MetadataMap;
import com.calroto.sdk.internal.util.MetadataValue;
import com.calroto.task.core.CompositeTask;
import com.calroto.task.core.TaskMessage;
import com.calroto.transport.errors.Envelope;
import com.calroto.transport.errors.TransportClient;
import com.calroto.transport.thrift.sync.StreamMetadata;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * GetStreamMetadataTask fetches metadata for a stream.
 * If successful, it stores the metadata and metadata timestamp.
 */
public class GetStreamMetadataTask extends CompositeTask<Void, StreamMetadata> {
    private static final LogTag metadataLog = SdkLog.getTag(GetStreamMetadataTask.class);

    private final Envelope stream;
    private final Long timestamp;
    private final TransportClient client;
    private final SyncStore listener;

    public GetStreamMetadataTask(Envelope stream, Long timestamp, TransportClient client,
            SyncStore listener) {
        super((Void) null);
        this.stream = stream;
        this.timestamp = timestamp;
        this.client = client;
        this.listener = listener;
    }

    @Override
    protected StreamMetadata execute(Void parameters) throws Exception {
        if (SdkLog.isVerbose()) SdkLog.verbose("GetStreamMetadataTask: Run");

        StreamMetadata metadata;
        try {
            // Any exception from the fetch ends the task here with a recorded message and a null
            // result, before the store is touched.
            metadata = client.getStreamMetadata(stream.getStreamId(), timestamp);
        } catch (Exception e) {
            if (SdkLog.isLoggable(Log.ERROR)) SdkLog.error(metadataLog, "Failed to sync metadata for stream ID: " + stream.getStreamId() + ", timestamp: " + timestamp, e);
            addMessage(new TaskMessage(this, parameters, e.getMessage(), e));
            return null;
        }

        try {
            // The path is chosen by the request timestamp, not by the response. The full path
            // reconciles against local state, while the delta only adds and removes the listed
            // keys.
            if (timestamp == null) {
                applyMetadata(metadata);
            } else {
                applyRemoteMetadata(metadata);
            }

            // On the full path, a null response has already deleted every local key, but no
            // version is recorded.
            if (metadata != null) {
                listener.setStreamMetadataVersion(stream.getStreamId(), metadata.getVersion());
            }
            return metadata;
        } catch (LayerException e) {
            if (SdkLog.isLoggable(Log.ERROR)) SdkLog.error(metadataLog, "Failed to sync metadata for stream ID: " + stream.getStreamId() + ", timestamp: " + timestamp, e);
            addMessage(new TaskMessage(this, parameters, e.getMessage(), e));
            return null;
        }
    }

    private void applyMetadata(StreamMetadata remoteMetadata) {
        // This is a snapshot of every metadata syncable currently stored for this stream's
        // container, turned into a map for merging.
        MetadataMap localMetadata = KeyedValue.toMetadataMap(listener.getSyncables(ContainerType.STREAM, stream.getContainerId(), ChangeType.SYNCABLE_METADATA));
        Collection<MetadataKey> merged;
        Long updated;
        if (remoteMetadata == null) {
            // With no remote response, every local key counts as removed and is stamped with the
            // current wall-clock time in milliseconds.
            merged = localMetadata.keySet();
            updated = (new Date()).getTime();
        } else {
            MetadataMap updatedMetadata = new MetadataMap();
            // The remote version doubles as the stamp for deletes and saves. For example, version
            // 12 stamps every entry with 12, and an unset version falls back to the current time
            // in milliseconds.
            updated = remoteMetadata.isSetVersion() ? (long) remoteMetadata.getVersion() : (new Date()).getTime();
            if (remoteMetadata.isSetEntries() && remoteMetadata.getEntries() != null) {
                for (Map.Entry<String, String> entry : remoteMetadata.getEntries().entrySet()) {
                    updatedMetadata.add(entry.getKey(), new MetadataValue(entry.getValue(), updated));
                }
            }
            merged = MapMerger.merge(localMetadata, updatedMetadata);
        }

        Collection<String> deleted = new ArrayList<>(merged.size());
        for (MetadataKey meta : merged) {
            deleted.add(meta.toString());
        }

        if (!deleted.isEmpty()) {
            deleteMetadataKeys(updated, deleted);
        }

        if (remoteMetadata != null && remoteMetadata.isSetEntries()) {
            saveMetadataMap(updated, remoteMetadata.getEntries());
        }
    }

    private void applyRemoteMetadata(StreamMetadata metadata) {
        if (metadata == null) {
            return;
        }
        // The version is cast to long and used directly as the stamp for both the saves and the
        // removals.
        Long updated = (long) metadata.getVersion();
        if (metadata.isSetEntries()) {
            saveMetadataMap(updated, metadata.getEntries());
        }

        // Saves run before removals, so for a key listed in both, the removal call is made last.
        if (metadata.isSetRemovedKeys()) {
            deleteMetadataKeys(updated, metadata.getRemovedKeys());
        }
    }

    private void saveMetadataMap(Long timestamp, Map<String, String> metadataMap) {
        // Builds one non-deleted syncable per entry, all with the same timestamp, and writes them
        // in a single putSyncables call. An empty map yields an empty list.
        List<KeyedValue> metadataMessages = new ArrayList<>(metadataMap.size());
        KeyedValue message;
        for (Map.Entry<String, String> entry : metadataMap.entrySet()) {
            message = new KeyedValue();
            message.setContainerType(ContainerType.STREAM);
            message.setContainerId(stream.getContainerId());
            message.setChangeType(ChangeType.SYNCABLE_METADATA);
            message.setKey(entry.getKey());
            message.setValue(entry.getValue());
            message.setTimestamp(timestamp);
            message.setDeleted(false);
            metadataMessages.add(message);
        }
        listener.putSyncables(metadataMessages);
    }

    private void deleteMetadataKeys(Long timestamp, Iterable<String> keys) {
        // Makes one markSyncableProcessed call per key, passing the stream's container, the shared
        // timestamp and true.
        for (String key : keys) {
            listener.markSyncableProcessed(ContainerType.STREAM, stream.getContainerId(), timestamp, key, true);
        }
    }

}
