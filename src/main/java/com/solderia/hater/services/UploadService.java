/*
 * Uploads a user's file through S3Uploader and retries failed attempts. downloadFile starts
 * uploadWithRetry at try 0. Each attempt first refuses a file that isNewUpload rejects, then
 * listens for COMPLETED, FAILED or an error. A failure goes to retryUpload, which either starts
 * the next attempt or gives up and reports the error to the ResultCallback, if one was given.
 */
package com.solderia.hater.services;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.solderia.hater.network.exceptions.UploadException;
import com.solderia.hater.services.auth.ResultCallback;
import com.solderia.hater.services.auth.FileService;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

public class UploadService implements FileService {

    final S3Uploader uploader;

    public UploadService(S3Uploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public void downloadFile(int userId,
                             final File file,
                             final ResultCallback<File> callback) {
        uploadWithRetry(userId, file, callback, 0);
    }

    private void uploadWithRetry(final int userId, final File file,
                                 final ResultCallback<File> callback, final int tryCount) {
        // Retries pass through this check too, so a retry goes ahead only while the earlier
        // transfer of this name is in the FAILED state; otherwise it ends with the Not a new
        // upload error.
        if (!uploader.isNewUpload(file)) {
            if(callback != null)
                callback.onError(new UploadException("Not a new upload: " + file));
            return;
        }
        // A fresh flag is made for each attempt, so each attempt triggers at most one retry.
        final AtomicBoolean retried = new AtomicBoolean(false);
        uploader.upload(userId, file, new TransferListener() {

            @Override
            public void onStateChanged(int id, TransferState state) {
                // Any state other than COMPLETED and FAILED is ignored.
                if (state == TransferState.COMPLETED) {
                    uploader.getTransferUtility().b(id);
                    if (callback != null)
                        callback.onSuccess(file);
                } else if (state == TransferState.FAILED) {
                    // Only the first of FAILED and onError leads to a retry with the same tryCount.
                    if (retried.compareAndSet(false, true))
                        retryUpload(userId, file, callback, tryCount);
                }
            }

            @Override
            public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
                // do nothing
            }

            @Override
            public void onError(int id, Exception ex) {
                ex.printStackTrace();
                if (retried.compareAndSet(false, true))
                    retryUpload(userId, file, callback, tryCount);
            }
        });
    }

    final void retryUpload(final int userId, final File file,
                                   final ResultCallback<File> callback, final int tryCount) {
        // tryCount starts at 0, so there are at most six attempts: when the attempt with tryCount
        // 5 fails, 5 < 5 is false and the callback gets Could not upload.
        if (tryCount < 5)
            uploadWithRetry(userId, file, callback, tryCount + 1);
        else if (callback != null)
            callback.onError(new UploadException("Could not upload: " + file));
    }
}
