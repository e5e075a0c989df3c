package com.calroto.sdk.internal.transfer;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.util.Log;

import com.calroto.sdk.internal.SessionState;
import com.calroto.sdk.internal.model.DeleteReason;
import com.calroto.sdk.internal.model.TransactionCallback;
import com.calroto.sdk.internal.model.changes.MessagePartChange;
import com.calroto.sdk.internal.persistence.Transactions;
import com.calroto.sdk.internal.sync.progress.ProgressOutputStream;
import com.calroto.sdk.internal.sync.progress.Transfer.ProgressListener;
import com.calroto.sdk.internal.util.SdkLog;
import com.calroto.sdk.internal.util.LogTag;
import com.calroto.sdk.messaging.MessagePart.TransferStatus;
import com.calroto.transport.logging.StreamUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * The cache of message part content: it owns the cache folder, the store that records each part's
 * transfer status and local file, and the transfer client that moves the content. Status changes
 * go through the transaction callbacks; deletes and evictions run on the cache's own thread.
 */
public class ContentCache {
    static final LogTag TAG = SdkLog.tag(ContentCache.class);

    final SessionState client;
    final TransferConfig config;
    final Transactions store;
    final File folder;
    final HttpTransferClient transferClient;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private volatile boolean closed;

    public ContentCache(SessionState client, TransferConfig config, Transactions store, File folder, HttpTransferClient transferClient) {
        this.client = client;
        this.config = config;
        this.store = store;
        this.folder = folder;
        this.transferClient = transferClient;
        folder.mkdirs();
    }

    /**
     * Uploads a part's local file, continuing at the offset the server reports it already has.
     */
    public void upload(MessagePartChange part, String url, String contentType, ProgressListener listener) throws Exception {
        if (closed) return;
        File file = part.getLocalFile();
        setTransferStatus(part, TransferStatus.UPLOADING);
        long offset = transferClient.queryUploadOffset(url, file.length());
        if (offset < file.length()) transferClient.upload(url, file, contentType, offset, listener);
        setTransferStatus(part, TransferStatus.COMPLETE);
    }

    /**
     * Downloads a part's content into the cache folder; bytes already there from an interrupted
     * download are kept and only the rest is asked for. Eviction follows.
     */
    public Future<?> download(MessagePartChange part, String url, final long size, final ProgressListener listener) throws Exception {
        if (closed) return null;
        final File file = part.getLocalFile() != null ? part.getLocalFile() : fileOf(part.getId().getLastPathSegment());
        final long offset = file.length();
        part.setLocalFile(file);
        setTransferStatus(part, TransferStatus.DOWNLOADING);
        if (offset < size) {
            transferClient.download(url, size, offset, body -> {
                try (OutputStream out = new FileOutputStream(file, true)) {
                    StreamUtils.copy(body.byteStream(), new ProgressOutputStream(out, size, offset, listener), new byte[2048 * 16]);
                }
            });
        }
        setTransferStatus(part, TransferStatus.COMPLETE);
        return evict();
    }

    /** Content larger than the chunk size moves through the cache as a file; smaller content stays inline in its message. */
    public boolean isRich(long size) {
        return size > config.getChunkSize();
    }

    /** The file in the cache folder that holds the content of the part with this id. */
    public File fileOf(String partId) {
        return new File(folder, partId);
    }

    /** Whether content of this MIME type is downloaded as soon as its message arrives: an allowed type, or any when none are set. */
    public boolean downloadsAtOnce(String mimeType) {
        java.util.Set<String> types = config.getAllowedContentTypes();
        return types == null || types.contains(mimeType);
    }

    public boolean setTransferStatus(MessagePartChange part, TransferStatus status) {
        return transactedCacheUpdate(part, new TransferStatusCallback(this, status, new Date()), null);
    }

    public Future<?> delete(MessagePartChange part, boolean force, DeleteReason reason) {
        return executor.submit(new DeleteTask(this, part, force, reason));
    }

    public Future<?> evict() {
        return executor.submit(new EvictionTask(this));
    }

    /**
     * Stops the transfers under way; later transfers send nothing.
     */
    public void close() {
        closed = true;
        transferClient.close2();
        executor.shutdown();
    }

    /**
     * Deletes a part's cached file and resets the part to be downloaded again, recording the
     * reason. Unless forced, content that is not on the server yet or is moving is kept.
     */
    void deleteContent(Uri id, File file, boolean force, DeleteReason reason) {
        MessagePartChange part = store.getMessagePart(id);
        if (part == null) return;
        TransferStatus status = part.getTransferStatus();
        if (!force && (status == TransferStatus.AWAITING_UPLOAD || status == TransferStatus.UPLOADING
                || status == TransferStatus.DOWNLOADING)) {
            return;
        }
        if (file != null && file.exists() && !file.delete() && SdkLog.isLoggable(Log.WARN)) {
            SdkLog.verbose(TAG, "Could not delete " + file);
        }
        transactedCacheUpdate(part, new DeleteCallback(this), reason);
    }

    /**
     * Runs the callback on the part inside one store transaction and writes the part back when it
     * answers true; a failure goes to the callback's onError.
     */
    boolean transactedCacheUpdate(MessagePartChange part, TransactionCallback callback, DeleteReason reason) {
        SQLiteDatabase db = store.beginTransaction();
        try {
            if (!callback.transact(part)) return false;
            store.updateMessagePart(db, part, reason);
            db.setTransactionSuccessful();
            return true;
        } catch (RuntimeException e) {
            callback.onError(part, e);
            return false;
        } finally {
            store.endTransaction(db);
        }
    }
}
