package com.amazonaws.mobileconnectors.s3.transferutility;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the AWS SDK's transfer observer. The listener hears each state change on the main
 * thread; one set after the transfer ended hears its final state.
 */
public class TransferObserver {
    private final int id;
    private final String filePath;
    private final long bytesTotal;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TransferState state = TransferState.WAITING;
    private TransferListener listener;

    TransferObserver(int id, String filePath, long bytesTotal) {
        this.id = id;
        this.filePath = filePath;
        this.bytesTotal = bytesTotal;
    }

    public int getId() {
        return id;
    }

    /** getAbsoluteFilePath */
    public String a() {
        return filePath;
    }

    /** getState */
    public synchronized TransferState b() {
        return state;
    }

    public synchronized void setTransferListener(TransferListener listener) {
        this.listener = listener;
        if (state == TransferState.COMPLETED || state == TransferState.FAILED)
            notify(listener, state, null);
    }

    synchronized void update(TransferState newState, Exception error) {
        state = newState;
        if (listener != null)
            notify(listener, newState, error);
    }

    private void notify(TransferListener target, TransferState newState, Exception error) {
        handler.post(() -> {
            // Progress is reported only once, at completion, as the full byte count; the SDK's
            // observer also reports progress while the bytes are being sent.
            if (newState == TransferState.COMPLETED)
                target.onProgressChanged(id, bytesTotal, bytesTotal);
            if (error != null)
                target.onError(id, error);
            else
                target.onStateChanged(id, newState);
        });
    }
}
