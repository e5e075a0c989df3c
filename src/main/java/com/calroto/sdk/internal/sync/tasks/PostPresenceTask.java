/*
 * Sends a Presence's status and last-seen time to the server, reporting any transport or SDK
 * failure as a TaskMessage instead of throwing.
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
import com.calroto.transport.thrift.identity.Presence;

public class PostPresenceTask extends CompositeTask<Presence, Void> {

    private static final LogTag log = SdkLog.tag(PostPresenceTask.class);
    private final TransportClient client;

    public PostPresenceTask(TransportClient client, Presence presence) {
        super(presence);
        this.client = client;
    }

    @Override
    protected Void execute(final Presence presence) throws Exception {
        if (SdkLog.isTraceEnabled()) SdkLog.trace("PostPresenceTask: Run");

        try {
            client.postPresence(presence.getStatus(), presence.getLastSeenAt());
        } catch (TransportException | LayerException e) {
            if (SdkLog.isLoggable(Log.ERROR)) SdkLog.error(log, "Error in PostPresenceTask: " + presence, e);
            addMessage(new TaskMessage(this, presence, e.getMessage(), e));
        }
        return null;
    }
}
