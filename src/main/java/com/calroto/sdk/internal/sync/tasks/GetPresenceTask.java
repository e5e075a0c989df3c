/*
 * Asks the transport client for a user's presence with Status.AUTO, then calls setSubscriptions
 * with null, as one composite-task step that returns no value. Transport or Layer failures are
 * logged and recorded as a task message rather than thrown, so the task still completes. Any other
 * exception escapes execute.
 */
package com.calroto.sdk.internal.sync.tasks;

import android.util.Log;

import com.calroto.sdk.exceptions.LayerException;
import com.calroto.sdk.internal.util.SdkLog;
import com.calroto.sdk.internal.util.LogTag;
import com.calroto.task.core.CompositeTask;
import com.calroto.task.core.TaskMessage;
import com.calroto.transport.errors.TransportClient;
import com.calroto.transport.errors.TransportException;
import com.calroto.transport.thrift.identity.Status;

import java.util.List;

public class GetPresenceTask extends CompositeTask<Void, Void> {
    private static final LogTag presenceLog = SdkLog.getTag(GetPresenceTask.class);
    private final TransportClient client;
    private final String userId;

    public GetPresenceTask(TransportClient client, String userId) {
        super((Void) null);
        this.client = client;
        this.userId = userId;
    }

    @Override
    protected Void execute(Void parameters) throws Exception {
        if (SdkLog.isVerbose()) SdkLog.verbose("GetPresenceTask: Run");

        try {
            client.getPresence(userId, Status.AUTO);
            client.setSubscriptions((List) null);
        } catch (TransportException | LayerException e) {
            if (SdkLog.isLoggable(Log.ERROR)) SdkLog.error(presenceLog, "Error in GetPresenceTask", e);
            // The exception travels inside the message, so callers can still inspect the cause
            // after execute returns null.
            addMessage(new TaskMessage(this, null, e.getMessage(), e));
        }
        return null;
    }
}
