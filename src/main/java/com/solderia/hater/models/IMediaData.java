/*
 * Text, optional media and preview image of a topic, plus its serialized bytes.
 */
package com.solderia.hater.models;

public interface IMediaData {
    String getText();

    MediaMetadata getMediaMetadata();

    String getPreviewImageUrl();

    byte[] toRawData();
}
