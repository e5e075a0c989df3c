package com.calroto.sdk.internal.transfer;

import android.util.Log;

import com.calroto.sdk.exceptions.LayerException.Type;
import com.calroto.sdk.exceptions.LayerObjectException;
import com.calroto.sdk.internal.changes.ChangeTarget;
import com.calroto.sdk.internal.model.TransactionCallback;
import com.calroto.sdk.internal.model.changes.MessagePartChange;
import com.calroto.sdk.internal.util.SdkLog;
import com.calroto.sdk.messaging.MessagePart.TransferStatus;

import java.util.Date;

/**
 * Transaction step that records a new transfer status and date on a message part, and reports
 * failures through the client's error handler.
 */
class TransferStatusCallback implements TransactionCallback {
    final ContentCache cache;
    final TransferStatus status;
    final Date date;

    TransferStatusCallback(ContentCache cache, TransferStatus status, Date date) {
        this.cache = cache;
        this.status = status;
        this.date = date;
    }

    @Override
    public boolean transact(ChangeTarget target) {
        // The cast assumes every target is a MessagePartChange; any other type throws
        // ClassCastException.
        MessagePartChange change = (MessagePartChange)target;
        change.setTransferStatus(this.status);
        change.setTransferDate(this.date);
        // Unlike the delete step, which sets needsRefresh to true, recording a status clears it.
        change.setNeedsRefresh(false);
        return true;
    }

    @Override
    public void onError(ChangeTarget target, Throwable t) {
        if(SdkLog.isLoggable(Log.ERROR)) {
            SdkLog.error(ContentCache.TAG, "Failed to perform transactedCacheUpdate in setTransferStatus. Changeable: " + target, t);
        }

        // The failure is wrapped as FAILED_CONTENT_OPERATION with the target and cause, and
        // dispatched whether or not error logging is enabled.
        this.cache.client.getErrorHandler().dispatch(new LayerObjectException(Type.FAILED_CONTENT_OPERATION, target, t.getMessage(), t));
    }
}
