package com.theartofdev.edmodo.cropper;

/**
 * Stand-in for the image cropper library (not served): the option enums the app passes to CropImage's builder.
 */
public class CropImageView {
    public enum Guidelines { OFF, ON_TOUCH, ON }

    public enum CropShape { RECTANGLE, OVAL }
}
