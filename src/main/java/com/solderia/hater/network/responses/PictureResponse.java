package com.solderia.hater.network.responses;

import com.solderia.hater.models.Picture;

import java.util.List;

/**
 * The pictures of the profile after saving them, with full URLs.
 */
public class PictureResponse {
    private final List<Picture> pictures;

    public PictureResponse(List<Picture> pictures) {
        this.pictures = pictures;
    }

    public List<Picture> getPictures() {
        return pictures;
    }
}
