/*
 * Mutable holder for one keyed value. It records which object the value belongs to (container type
 * and id), what kind of value it is, the key, a string value with its timestamp, and a deleted
 * flag. Instances are filled through setters. toMetadataMap turns a list of them into a
 * MetadataMap of the entries that are not deleted, and getEnvelopeId exposes the container id only
 * for stream containers.
 */
package com.calroto.sdk.internal.data.model;

import com.calroto.sdk.internal.util.MetadataMap;
import com.calroto.sdk.internal.util.MetadataValue;

import java.util.List;

/**
 * One keyed value of an object (a row of local_keyed_values or remote_keyed_values): stream
 * metadata, for example.
 */
public class KeyedValue {
    private Long id;
    private ContainerType containerType;
    private Long containerId;
    private ChangeType changeType;
    private String key;
    private String value;
    private Long timestamp;
    /**
     * Deleted values remain as objects with this flag set; toMetadataMap skips them.
     */
    private boolean deleted;

    /**
     * The values that are not deleted, by key.
     */
    public static MetadataMap toMetadataMap(List<KeyedValue> messages) {
        MetadataMap map = new MetadataMap();
        for (KeyedValue m : messages) {
            // Rows are added in list order, each as its value and timestamp under its key. An
            // empty list gives an empty map.
            if (!m.isDeleted()) map.add(m.getKey(), new MetadataValue(m.getValue(), m.getTimestamp()));
        }
        return map;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public ContainerType getContainerType() {
        return containerType;
    }

    public void setContainerType(ContainerType containerType) {
        this.containerType = containerType;
    }

    public Long getContainerId() {
        return containerId;
    }

    public void setContainerId(Long containerId) {
        this.containerId = containerId;
    }

    /**
     * The stream the value belongs to: its container, for stream values.
     */
    public Long getEnvelopeId() {
        // ContainerType declares only STREAM, so null comes back only when the container type
        // itself is null.
        return containerType == ContainerType.STREAM ? containerId : null;
    }

    public ChangeType getChangeType() {
        return changeType;
    }

    public void setChangeType(ChangeType changeType) {
        this.changeType = changeType;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }
}
