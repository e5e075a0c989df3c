package com.calroto.sdk.internal.sync.tasks;

import com.calroto.sdk.exceptions.LayerException;
import com.calroto.sdk.internal.data.model.ChangeType;
import com.calroto.sdk.internal.data.model.ContainerType;
import com.calroto.sdk.internal.data.model.KeyedValue;
import com.calroto.sdk.internal.sync.engine.SyncStore;
import com.calroto.sdk.internal.util.SdkLog;
import com.calroto.sdk.internal.util.MapMerger;
import com.calroto.sdk.internal.util.MetadataKey;
import com.calroto.sdk.internal.util.MetadataMap;
import com.calroto.sdk.internal.util.MetadataValue;
import com.calroto.task.core.CompositeTask;
import com.calroto.task.core.TaskMessage;
import com.calroto.transport.errors.Envelope;
import com.calroto.transport.errors.ErrorType;
import com.calroto.transport.errors.TransportClient;
import com.calroto.transport.errors.TransportException;
import com.calroto.transport.thrift.sync.StreamMetadata;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Sends local stream metadata changes to the server and stores the metadata it returns.
 */
public class PatchStreamMetadataTask extends CompositeTask<Void, StreamMetadata> {

    private final Envelope client;
    private final Iterable<KeyedValue> syncables;
    private final Long version;
    private final TransportClient syncClient;
    private final SyncStore store;

    /**
     * version is the last known stream metadata version; null means none, so execute stores the
     * server's reply as the full state instead of applying it as a delta.
     */
    public PatchStreamMetadataTask(Envelope client, Iterable<KeyedValue> syncables, Long version, TransportClient syncClient, SyncStore store) {
        super((Void) null);
        this.client = client;
        this.syncables = syncables;
        this.version = version;
        this.syncClient = syncClient;
        this.store = store;
    }

    @Override
    protected StreamMetadata execute(Void input) throws Exception {
        if (SdkLog.isTraceEnabled()) SdkLog.trace("PatchStreamMetadataTask: Run");

        // Build a StreamMetadata object with all metadata entries and removals we want to send
        final StreamMetadata metadata = new StreamMetadata();
        // Deleted syncables are sent as removed keys and all others as key/value entries, so each
        // key becomes either a removal or a value.
        for (KeyedValue syncable : this.syncables) {
            if (syncable.isDeleted()) {
                metadata.addToRemovedKeys(syncable.getKey());
            } else {
                metadata.putToEntries(syncable.getKey(), syncable.getValue());
            }
        }

        // Post changes to the server and process response
        final StreamMetadata result;
        try {
            result = syncClient.patchStreamMetadata(client.getStreamId(), metadata, version);
        } catch (Exception e) {
            // Only an unrecoverable transport error drops the pending syncables from the store, so
            // they are not sent again. Any other failure keeps them for a later run. In both cases
            // the error is reported and the task returns null.
            if (e instanceof TransportException && ((TransportException) e).getType() == ErrorType.UNRECOVERABLE) {
                for (KeyedValue syncable : this.syncables) {
                    store.deleteSyncable(syncable.getId());
                }
            }
            addMessage(new TaskMessage(this, input, e.getMessage(), e));
            return null;
        }

        try {
            if (version == null) {
                // No version known yet: store the full returned state
                storeMetadataState(result);
            } else if (result != null) {
                // Apply the returned delta
                applyMetadataDelta(result);
            }
            // Stamp the sent syncables with the returned version
            if (result != null) {
                for (KeyedValue syncable : syncables) {
                    syncable.setTimestamp((long) result.getVersion());
                }
            }

            // Written after stamping, so the stored syncables carry the server's version.
            store.putSyncables(syncables);
            // Store the returned version
            if (result != null) {
                store.setStreamMetadataVersion(client.getStreamId(), result.getVersion());
            }
        } catch (LayerException e) {
            addMessage(new TaskMessage(this, input, e.getMessage(), e));
            return null;
        }

        return result;
    }

    /**
     * Replaces local metadata with the server's full state. A null result counts as an empty
     * state, so every locally pending key is marked removed and stamped with the current time.
     */
    private void storeMetadataState(StreamMetadata result) {
        // Get pre-existing syncables (entries waiting to be synced)
        final MetadataMap localMetadata = KeyedValue.toMetadataMap(store.getSyncables(ContainerType.STREAM, client.getContainerId(), ChangeType.SYNCABLE_METADATA));

        final List<String> removeKeys;
        final Long timestamp;
        if (result == null) {
            // No state received: all local keys are marked for removal
            removeKeys = new ArrayList<String>(localMetadata.keySet().size());
            for (MetadataKey key : localMetadata.keySet()) {
                removeKeys.add(key.toString());
            }
            timestamp = new Date().getTime();
        } else {
            // Use the received version as timestamp, or the current time if none was received
            final MetadataMap serverMetadata = new MetadataMap();
            // For example, a reply with version 42 stamps every entry and removal with 42. Without
            // a version, the current epoch milliseconds are used instead.
            timestamp = result.isSetVersion() ? result.getVersion() : new Date().getTime();
            if (result.isSetEntries() && result.getEntries() != null) {
                for (Map.Entry<String, String> entry : result.getEntries().entrySet()) {
                    serverMetadata.putEntry(entry.getKey(), new MetadataValue(entry.getValue(), timestamp));
                }
            }
            // Merge local and received entries to find the keys to remove
            final Collection<MetadataKey> toRemove = MapMerger.merge(localMetadata, serverMetadata);
            removeKeys = new ArrayList<String>(toRemove.size());
            for (MetadataKey key : toRemove) {
                removeKeys.add(key.toString());
            }
        }

        // Store all keys marked for removal as processed
        if (!removeKeys.isEmpty()) {
            storeRemovedKeys(timestamp, removeKeys);
        }
        // Store received entries
        if (result != null && result.isSetEntries()) {
            storeMetadataEntries(timestamp, result.getEntries());
        }
    }

    /**
     * Applies a server delta: entries and removals are all stamped with the delta's version.
     * Removals are stored after entries.
     */
    private void applyMetadataDelta(StreamMetadata delta) {
        final Long timestamp = (long) delta.getVersion();

        // Store received entries
        if (delta.isSetEntries()) {
            storeMetadataEntries(timestamp, delta.getEntries());
        }
        // Store removal keys
        if (delta.isSetRemovedKeys()) {
            storeRemovedKeys(timestamp, delta.getRemovedKeys());
        }
    }

    /**
     * Each entry becomes a non-deleted STREAM metadata syncable for this container, all with one
     * shared timestamp, and they are written in a single putSyncables call.
     */
    private void storeMetadataEntries(Long timestamp, Map<String, String> entries) {
        final List<KeyedValue> remoteMetadata = new ArrayList<KeyedValue>(entries.size());
        // Convert received entries from String Map to KeyedValue List
        for (Map.Entry<String, String> e : entries.entrySet()) {
            final KeyedValue message2 = new KeyedValue();
            message2.setContainerType(ContainerType.STREAM);
            message2.setContainerId(client.getContainerId());
            message2.setChangeType(ChangeType.SYNCABLE_METADATA);
            message2.setKey(e.getKey());
            message2.setValue(e.getValue());
            message2.setTimestamp(timestamp);
            message2.setDeleted(false);
            remoteMetadata.add(message2);
        }
        // Store remote entries
        store.putSyncables(remoteMetadata);
    }

    /**
     * One store call per key, all at the same timestamp.
     */
    private void storeRemovedKeys(Long timestamp, Iterable<String> removeKeys) {
        // Mark remote removals as processed
        for (String key : removeKeys) {
            store.markSyncableProcessed(ContainerType.STREAM, client.getContainerId(), timestamp, key, true);
        }
    }
}
