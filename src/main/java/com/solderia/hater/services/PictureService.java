/*
 * Produces Picture objects in three asynchronous stages. loadPictures fetches a list of path
 * strings from the picture source, and loadPicturesFromPaths turns those paths into local files
 * through a PictureDownloadTask. Each file is then passed to the file store, which answers per
 * file. Results are collected in one list and reported once every file has answered successfully,
 * and an error from any stage is forwarded to the same caller callback.
 */
package com.solderia.hater.services;

import android.content.Context;

import com.solderia.hater.models.Picture;
import com.solderia.hater.services.auth.ResultCallback;
import com.solderia.hater.services.auth.FileService;
import com.solderia.hater.services.auth.ListCallbackService;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PictureService {
    private final ListCallbackService pictureSource;
    private final FileService fileStore;

    public PictureService(ListCallbackService pictureSource, FileService fileStore) {
        this.pictureSource = pictureSource;
        this.fileStore = fileStore;
    }

    public void loadPictures(final int requestId, final Context context, final ResultCallback<List<Picture>> callback) {
        pictureSource.fetchProfilePhotos(new ResultCallback<List<String>>() {
            @Override
            public void onSuccess(List<String> paths) {
                onPathsLoaded(paths);
            }

            private void onPathsLoaded(List<String> paths) {
                loadPicturesFromPaths(requestId, context, paths, callback);
            }

            @Override
            public void onError(Throwable error) {
                callback.onError(error);
            }
        });
    }

    public void loadPicturesFromPaths(final int requestId, final Context context, List<String> paths, final ResultCallback<List<Picture>> callback) {
        downloadFiles(context, paths, new ResultCallback<List<File>>() {
            @Override
            public void onSuccess(List<File> files) {
                onFilesDownloaded(files);
            }

            private void onFilesDownloaded(final List<File> files) {
                final List<Picture> pictures = new ArrayList<>();
                // An empty file list is answered at once with an empty list, since no per-file
                // callback would ever fire to complete it.
                if (files.isEmpty()) {
                    callback.onSuccess(pictures);
                    return;
                }
                uploadFilesWithCallback(requestId, files, new ResultCallback<File>() {
                    @Override
                    public void onSuccess(File file) {
                        onFileReady(file);
                    }

                    private void onFileReady(File file) {
                        Picture picture = new Picture(file);
                        pictures.add(picture);
                        // Success fires once the count reaches the file count, e.g. with three
                        // files after the third onFileReady. Pictures are added in completion
                        // order, not input order.
                        if (pictures.size() == files.size()) {
                            callback.onSuccess(pictures);
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        // Each failing file calls onError separately, and onSuccess then never
                        // fires because the count stays below the file count.
                        callback.onError(error);
                    }
                });
            }

            @Override
            public void onError(Throwable error) {
                callback.onError(error);
            }
        });
    }

    public void downloadFiles(Context context, List<String> paths, ResultCallback<List<File>> callback) {
        // The task is started with the whole path list and reports through the given callback.
        new PictureDownloadTask(context, callback).execute(paths);
    }

    public void uploadFilesWithCallback(int requestId, List<File> files, ResultCallback<File> callback) {
        for (File file: files) {
            // Every file is passed to the store with the same requestId, and each answer is
            // relayed, so the caller's callback is called once per file.
            fileStore.downloadFile(requestId, file, new ResultCallback<File>() {
                @Override
                public void onSuccess(File file) {
                    onFileReady(file);
                }

                private void onFileReady(File file) {
                    callback.onSuccess(file);
                }

                @Override
                public void onError(Throwable error) {
                    callback.onError(error);
                }
            });
        }
    }

    public void uploadFiles(int requestId, List<File> files) {
        for (File file: files) {
            // Same per-file call but with a null callback, so no results come back.
            fileStore.downloadFile(requestId, file, null);
        }
    }
}
