package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for the cropper's screen (library not served): crops the source image to the centred largest area of the
 * asked aspect ratio, writes it as JPEG to the output (a file uri) and returns that uri; no user handles.
 */
public class CropImageActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        Uri source = in.getParcelableExtra(CropImage.EXTRA_SOURCE);
        Uri output = in.getParcelableExtra(CropImage.EXTRA_OUTPUT);
        try (InputStream stream = getContentResolver().openInputStream(source)) {
            Bitmap bitmap = BitmapFactory.decodeStream(stream);
            int ax = in.getIntExtra(CropImage.EXTRA_ASPECT_X, bitmap.getWidth());
            int ay = in.getIntExtra(CropImage.EXTRA_ASPECT_Y, bitmap.getHeight());
            int w = Math.min(bitmap.getWidth(), bitmap.getHeight() * ax / ay);
            int h = Math.min(bitmap.getHeight(), w * ay / ax);
            Bitmap cropped = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - w) / 2, (bitmap.getHeight() - h) / 2, w, h);
            // The app's outputs are files; a content resolver's file stream fails to close under Robolectric on Java 17.
            try (OutputStream out = new FileOutputStream(output.getPath())) {
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            setResult(RESULT_OK, new Intent().putExtra(CropImage.EXTRA_OUTPUT, output));
        } catch (Exception e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
