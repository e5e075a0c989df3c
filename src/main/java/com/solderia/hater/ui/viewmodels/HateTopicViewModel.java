/*
 * Flattens a HateTopic into final display fields: id, label, picture URL, and an optional media
 * URL with an MP4 flag. Label and picture URL pass through unchanged.
 */
package com.solderia.hater.ui.viewmodels;

import com.solderia.hater.models.HateTopic;
import com.solderia.hater.models.MediaMetadata;
import com.solderia.hater.ui.interfaces.IViewModel;

public class HateTopicViewModel implements IViewModel {
    public final int topicId;
    public final String topicLabel;
    public final String topicPictureUrl;
    public final String mediaUrl;
    public final boolean isMp4;

    public HateTopicViewModel(HateTopic hateTopic) {
        this.topicId = hateTopic.getId();
        this.topicLabel = prepareTopicLabel(hateTopic.getText());
        this.topicPictureUrl = prepareTopicPictureUrl(hateTopic.getUrl());
        this.mediaUrl = prepareMediaUrl(hateTopic.getMediaMetadata());
        this.isMp4 = prepareIsMp4(hateTopic.getMediaMetadata());
    }

    /**
     * Null media metadata gives a null media URL instead of an exception.
     */
    private String prepareMediaUrl(MediaMetadata mediaMetadata) {
        if (mediaMetadata == null) return null;
        return mediaMetadata.getUrl();
    }

    /**
     * True only for a non-null URL ending in ".mp4". The check is case-sensitive, so "clip.MP4"
     * gives false.
     */
    private boolean prepareIsMp4(MediaMetadata mediaMetadata) {
        if (mediaMetadata == null) return false;
        return mediaMetadata.getUrl() != null && mediaMetadata.getUrl().endsWith(".mp4");
    }

    private String prepareTopicLabel(String topicLabel) {
        return topicLabel;
    }

    private String prepareTopicPictureUrl(String topicPictureUrl) {
        return topicPictureUrl;
    }
}
