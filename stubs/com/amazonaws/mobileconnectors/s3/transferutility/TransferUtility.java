package com.amazonaws.mobileconnectors.s3.transferutility;

import android.content.Context;

import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.CannedAccessControlList;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the AWS SDK's TransferUtility: uploads run on a background thread through the S3
 * stand-in. Transfer records are kept in memory until deleted.
 */
public class TransferUtility {
    private final AmazonS3Client s3;
    /**
     * Records live only in this map and are lost with the process; the SDK keeps transfer records
     * in a local database.
     */
    private final Map<Integer, TransferObserver> transfers = new ConcurrentHashMap<>();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private int nextId = 1;

    TransferUtility(AmazonS3Client s3, Context context) {
        this.s3 = s3;
    }

    public static Builder builder() {
        return new Builder();
    }

    public TransferObserver upload(String bucket, String key, File file, CannedAccessControlList acl) {
        if (file == null || !file.isFile())
            throw new IllegalArgumentException("Invalid file: " + file);
        TransferObserver observer;
        synchronized (this) {
            observer = new TransferObserver(nextId++, file.getAbsolutePath(), file.length());
        }
        transfers.put(observer.getId(), observer);
        executor.execute(() -> {
            observer.update(TransferState.IN_PROGRESS, null);
            try {
                s3.putObject(bucket, key, file, acl);
                observer.update(TransferState.COMPLETED, null);
            } catch (IOException e) {
                observer.update(TransferState.FAILED, null);
            }
        });
        return observer;
    }

    public List<TransferObserver> getTransfersWithType(TransferType type) {
        return type == TransferType.DOWNLOAD ? new ArrayList<>() : new ArrayList<>(transfers.values());
    }

    /** deleteTransferRecord */
    public boolean b(int id) {
        return transfers.remove(id) != null;
    }

    public static final class Builder {
        private AmazonS3Client s3;
        private Context context;

        public Builder s3Client(AmazonS3Client s3) {
            this.s3 = s3;
            return this;
        }

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        public TransferUtility build() {
            // Neither argument is checked and the context is ignored; the SDK's builder throws
            // IllegalArgumentException when the client or the context is missing.
            return new TransferUtility(s3, context);
        }
    }
}
