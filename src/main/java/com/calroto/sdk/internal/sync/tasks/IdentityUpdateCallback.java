/*
 * Handles the server reply to one follow or unfollow request sent by PostIdentityUpdatesTask,
 * which creates one callback per non-empty batch and shares one CountDownLatch among them. On
 * success the batch of identities is confirmed in the owner's store. On a retry-able error the
 * batch is reported to the owner as a TaskMessage and left in place; on an unrecoverable error it
 * is discarded first and then reported. The error path counts the shared latch down in a finally
 * block, which lets the owning task stop waiting.
 */
package com.calroto.sdk.internal.sync.tasks;

import android.util.Log;

import com.calroto.sdk.internal.data.model.StoredIdentity;
import com.calroto.sdk.internal.util.SdkLog;
import com.calroto.task.core.TaskMessage;
import com.calroto.transport.errors.TransportCallback;
import com.calroto.transport.errors.TransportException;

import java.util.Set;
import java.util.concurrent.CountDownLatch;

class IdentityUpdateCallback implements TransportCallback<Void> {

    final PostIdentityUpdatesTask owner;
    private final CountDownLatch latch;
    /**
     * The identities whose user IDs made up this request; the whole batch is confirmed, reported
     * or discarded together.
     */
    private final Set<StoredIdentity> identities;

    IdentityUpdateCallback(PostIdentityUpdatesTask owner, Set identities, CountDownLatch latch) {
        this.owner = owner;
        this.latch = latch;
        this.identities = identities;
    }

    @Override
    public void onSuccess(Void response) {
        owner.store.confirmIdentityUpdates(identities);

        latch.countDown();
    }

    @Override
    public void onError(TransportException exception) {
        try {
            switch (exception.getType()) {
                case RETRYABLE_RECERTIFIABLE:
                case RETRYABLE_CHALLENGE:
                case RETRYABLE_RIGHT_NOW:
                case RETRYABLE_LATER:
                    if (SdkLog.isLoggable(Log.ERROR)) {
                        SdkLog.error(PostIdentityUpdatesTask.log, "Retry-able exception while updating identities, will retry", exception);
                    }
                    owner.addMessage(new TaskMessage(owner, identities, exception.getMessage(), exception));
                    break;

                case UNRECOVERABLE:
                    owner.store.discardIdentityUpdates(identities);
                    if (SdkLog.isLoggable(Log.ERROR)) {
                        SdkLog.error(PostIdentityUpdatesTask.log, "Unrecoverable exception while updating identities, will not retry: 16842960", exception);
                    }
                    owner.addMessage(new TaskMessage(owner, identities, exception.getMessage(), exception));
                    break;
            }
        } finally {
            // Runs for every error type, including any not listed in the switch, which are neither
            // reported nor discarded.
            latch.countDown();
        }
    }
}
