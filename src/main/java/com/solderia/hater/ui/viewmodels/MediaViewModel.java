/*
 * Copies a media item's URL, width and height into final display fields, passing each through
 * unchanged.
 */
package com.solderia.hater.ui.viewmodels;

import com.solderia.hater.models.MediaMetadata;
import com.solderia.hater.ui.interfaces.IViewModel;

public class MediaViewModel implements IViewModel {
    public final String gifUrl;
    public final int mediaWidth;
    public final int mediaHeight;

    /**
     * Width and height are taken as given, with no scaling and no default for zero.
     */
    public MediaViewModel(MediaMetadata mediaMetadata) {
        this.gifUrl = prepareGifUrl(mediaMetadata.getUrl());
        this.mediaWidth = prepareGifWidth(mediaMetadata.getWidth());
        this.mediaHeight = prepareGifHeight(mediaMetadata.getHeight());
    }

    @Override
    public String toString() {
        return "MediaViewModel{" +
                "gifUrl='" + gifUrl + '\'' +
                ", mediaWidth=" + mediaWidth +
                ", mediaHeight=" + mediaHeight +
                '}';
    }

    private int prepareGifHeight(int gifHeight) {
        return gifHeight;
    }

    private String prepareGifUrl(String gifUrl) {
        return gifUrl;
    }

    private int prepareGifWidth(int gifWidth) {
        return gifWidth;
    }
}
