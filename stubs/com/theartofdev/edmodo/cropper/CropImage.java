package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Stand-in for the image cropper library (not served). a(uri) starts a builder of the crop request (a(Guidelines),
 * a(CropShape), a(float) border, a(x, y) aspect ratio, a(boolean) fixed ratio, a(Uri) output, a(Context) = the intent
 * for CropImageActivity); a(Intent) reads a crop result, whose b() is the cropped image's uri.
 */
public final class CropImage {
    public static final String EXTRA_SOURCE = "CROP_IMAGE_EXTRA_SOURCE";
    public static final String EXTRA_OUTPUT = "CROP_IMAGE_EXTRA_OUTPUT";
    public static final String EXTRA_ASPECT_X = "CROP_IMAGE_EXTRA_ASPECT_X";
    public static final String EXTRA_ASPECT_Y = "CROP_IMAGE_EXTRA_ASPECT_Y";

    public static ActivityBuilder a(Uri source) {
        return new ActivityBuilder(source);
    }

    /** The result that CropImageActivity returns, or null for none. */
    public static ActivityResult a(Intent data) {
        if (data == null || data.getParcelableExtra(EXTRA_OUTPUT) == null) return null;
        return new ActivityResult((Uri) data.getParcelableExtra(EXTRA_OUTPUT));
    }

    public static final class ActivityBuilder {
        private final Intent options = new Intent();

        ActivityBuilder(Uri source) {
            options.putExtra(EXTRA_SOURCE, source);
        }

        public ActivityBuilder a(CropImageView.Guidelines guidelines) {
            options.putExtra("guidelines", guidelines.name());
            return this;
        }

        public ActivityBuilder a(CropImageView.CropShape shape) {
            options.putExtra("shape", shape.name());
            return this;
        }

        public ActivityBuilder a(float borderThickness) {
            options.putExtra("border", borderThickness);
            return this;
        }

        public ActivityBuilder a(int aspectX, int aspectY) {
            options.putExtra(EXTRA_ASPECT_X, aspectX);
            options.putExtra(EXTRA_ASPECT_Y, aspectY);
            return this;
        }

        public ActivityBuilder a(boolean fixAspectRatio) {
            options.putExtra("fixed", fixAspectRatio);
            return this;
        }

        public ActivityBuilder a(Uri output) {
            options.putExtra(EXTRA_OUTPUT, output);
            return this;
        }

        public Intent a(Context context) {
            return new Intent(options).setClass(context, CropImageActivity.class);
        }
    }

    public static final class ActivityResult {
        private final Uri uri;

        ActivityResult(Uri uri) {
            this.uri = uri;
        }

        public Uri b() {
            return uri;
        }
    }

    private CropImage() {}
}
