/*
 * Transaction step that resets a message part after its content is deleted, and reports failures
 * of that update.
 */
package com.calroto.sdk.internal.transfer;

import android.util.Log;

import com.calroto.sdk.exceptions.LayerException.Type;
import com.calroto.sdk.exceptions.LayerObjectException;
import com.calroto.sdk.internal.changes.ChangeTarget;
import com.calroto.sdk.internal.model.TransactionCallback;
import com.calroto.sdk.internal.model.changes.MessagePartChange;
import com.calroto.sdk.internal.util.SdkLog;
import com.calroto.sdk.messaging.MessagePart.TransferStatus;

import java.io.File;

class DeleteCallback implements TransactionCallback {
    final ContentCache cache;

    DeleteCallback(ContentCache cache) {
        this.cache = cache;
    }

    @Override
    public boolean transact(ChangeTarget target) {
        // The cast assumes every target is a MessagePartChange; any other type throws
        // ClassCastException.
        MessagePartChange change = (MessagePartChange)target;
        change.setNeedsRefresh(true);
        // The part is put back to READY_FOR_DOWNLOAD with no local file and flagged for refresh.
        change.setTransferStatus(TransferStatus.READY_FOR_DOWNLOAD);
        change.setLocalFile((File)null);
        return true;
    }

    @Override
    public void onError(ChangeTarget target, Throwable t) {
        if(SdkLog.isLoggable(Log.ERROR)) {
            SdkLog.error(ContentCache.TAG, "Failed to perform transactedCacheUpdate in delete. Changeable: " + target, t);
        }

        // Failures are dispatched as FAILED_CONTENT_OPERATION even when error logging is disabled.
        this.cache.client.getErrorHandler().dispatch(new LayerObjectException(Type.FAILED_CONTENT_OPERATION, target, t.getMessage(), t));
    }
}
