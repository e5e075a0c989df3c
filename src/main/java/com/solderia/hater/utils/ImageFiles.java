/*
 * Helpers for image files: naming files in the app's private Images directory, making timestamped
 * JPEG temp files in external pictures storage, deleting stored images by name, and loading,
 * scaling and writing bitmaps.
 */
package com.solderia.hater.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;
import java.util.concurrent.ExecutionException;

public class ImageFiles {

    public static File getImagesDir(final Context context) {
        // getDir creates the directory if it does not exist yet.
        return context.getDir("Images", Context.MODE_PRIVATE);
    }

    public static File createImageFile(final Context context) {
        // Returns only a path with a random UUID name; nothing is written to disk.
        return new File(getImagesDir(context), UUID.randomUUID() + ".jpg");
    }

    public static File createJpegTempFile(final Context context) throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        // May be null when external storage is unavailable, in which case createTempFile falls
        // back to the system temp directory.
        File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        return File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
    }

    public static boolean deleteImage(final Context context, final String image) {
        if (image != null && !image.isEmpty()) {
            // The name is resolved inside the Images directory; false means empty input or a
            // failed delete.
            File imageFile = new File(getImagesDir(context), image);
            return imageFile.delete();
        }
        return false;
    }

    public static Bitmap loadBitmapSync(Context context, String path, int width, int height)
            throws IOException, ExecutionException, InterruptedException {
        // Blocks the calling thread until Glide delivers the bitmap, so it must not run on the
        // main thread.
        return GlideHelper.getGlideRequests(context)
                .asBitmap()
                .loadPath(path)
                .override(width, height)
                .fitCenter()
                .submit(width, height)
                .get();
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
    }

    public static void saveBitmap(Bitmap bitmap, File file) throws IOException {
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        out.close();
    }
}
