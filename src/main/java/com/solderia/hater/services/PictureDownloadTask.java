/*
 * Background task that turns a list of image URLs into local image files and reports the list to a
 * ResultCallback. doInBackground loads each URL as a bitmap through ImageFiles and saves it to a
 * new file. onPostExecute then passes the result to deliverResult, which calls onSuccess or
 * onError. A released context, an IO or interruption failure, or any image that fails to load
 * makes the whole result null, so the listener never gets a partial list.
 */
package com.solderia.hater.services;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.solderia.hater.network.exceptions.FetchingException;
import com.solderia.hater.services.auth.ResultCallback;
import com.solderia.hater.utils.ImageFiles;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class PictureDownloadTask extends AsyncTask<List<String>, Void, List<File>> {

    private final ResultCallback<List<File>> listener;

    /**
     * Held weakly so a running download does not keep the caller's Context alive; it is read again
     * before each use.
     */
    private final WeakReference<Context> contextRef;

    PictureDownloadTask(Context context, ResultCallback<List<File>> listener) {
        this.listener = listener;
        this.contextRef = new WeakReference<>(context);
    }

    @Override
    protected List<File> doInBackground(List<String>... args) {

        // Only the first argument list is read. A null list gives a null result and so an error
        // callback.
        List<String> imageUrls = args[0];
        if (imageUrls == null) {
            return null;
        }

        List<File> imageFiles = new ArrayList<>(imageUrls.size());

        try {
            for (String imageUrl : imageUrls) {

                Context context = contextRef.get();
                if (context == null) {
                    return null;
                }

                Bitmap image = ImageFiles.loadBitmapSync(context, imageUrl, 375, 667);

                // A missing bitmap is skipped here, but the count check below then fails. For
                // example, 3 URLs with one failed load give 2 files, so the result is null.
                if (image == null) {
                    continue;
                }

                // Checked again after the bitmap load, because the context can be released while
                // that load runs.
                context = contextRef.get();
                if (context == null) {
                    return null;
                }

                File tmpFile = ImageFiles.createImageFile(context);
                ImageFiles.saveBitmap(image, tmpFile);

                imageFiles.add(tmpFile);
            }

            if (imageFiles.size() != imageUrls.size()) {
                // Caught by this method's own catch below, so its only effect is a null result.
                throw new ExecutionException(new FetchingException("Number of fetched pictures ("+imageFiles.size() +") not as expected ("+imageUrls.size()+")."));
            }

            return imageFiles;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } catch (InterruptedException e) {
            e.printStackTrace();
            return null;
        } catch (ExecutionException e) {
            e.printStackTrace();
            return null;
        }
    }

    protected void onPostExecute(List<File> images) {
        deliverResult(images);
    }

    protected void deliverResult(List<File> images) {
        if (images != null) {
            listener.onSuccess(images);
        } else {
            listener.onError(new Throwable("Download pictures failed."));
        }
    }
}
