/*
 * Splits a set of stored identities into follow and unfollow batches by their followed flag and
 * sends at most one request per batch. Each request gets an IdentityUpdateCallback that confirms,
 * reports or discards its batch through this task's store and messages. The callbacks count down a
 * latch sized to the number of requests sent. The task waits on that latch for a limited time and
 * returns null in every case.
 */
package com.calroto.sdk.internal.sync.tasks;

import android.text.TextUtils;
import android.util.Log;

import com.calroto.sdk.internal.data.model.StoredIdentity;
import com.calroto.sdk.internal.sync.engine.SyncStore;
import com.calroto.sdk.internal.util.SdkLog;
import com.calroto.sdk.internal.util.LogTag;
import com.calroto.task.core.CompositeTask;
import com.calroto.transport.errors.TransportClient;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Posts follow and unfollow updates of identities to the server.
 */
public class PostIdentityUpdatesTask extends CompositeTask<Set<StoredIdentity>, Void> {

    static final LogTag log = SdkLog.tag(PostIdentityUpdatesTask.class);

    private final TransportClient client;
    final SyncStore store;

    public PostIdentityUpdatesTask(TransportClient client, SyncStore store, Set<StoredIdentity> events) {
        super(events);
        this.client = client;
        this.store = store;
    }

    @Override
    protected Void execute(Set<StoredIdentity> input) throws Exception {
        if (SdkLog.isTraceEnabled()) SdkLog.trace("PostIdentityUpdatesTask: Run");

        Set<String> followSet = new HashSet<String>();
        Set<String> unfollowSet = new HashSet<String>();

        Set<StoredIdentity> followingIdentities = new HashSet<StoredIdentity>();
        Set<StoredIdentity> unfollowingIdentities = new HashSet<StoredIdentity>();

        for (StoredIdentity identity : input) {
            // Identities with a null or empty user ID go into neither batch, so no callback
            // confirms or discards them.
            if (TextUtils.isEmpty(identity.getUserId())) {
                if (SdkLog.isLoggable(Log.VERBOSE)) SdkLog.verbose(log, "Skipping identity during update posting: user ID is null or empty");
                continue;
            }
            if (identity.isFollowed()) {
                followSet.add(identity.getUserId());
                followingIdentities.add(identity);
            } else {
                unfollowSet.add(identity.getUserId());
                unfollowingIdentities.add(identity);
            }
        }

        // One request per non-empty set
        int pendingRequests = 0;

        // For example, two followed identities and one unfollowed give pendingRequests 2; only
        // unfollowed ones give 0 then 1.
        if (!followSet.isEmpty()) {
            pendingRequests = 1;
        }

        if (!unfollowSet.isEmpty()) {
            pendingRequests++;
        }

        // With nothing to send, no latch is created and no request goes out.
        if (pendingRequests == 0) {
            return null;
        }

        final CountDownLatch latch = new CountDownLatch(pendingRequests);

        if (!followSet.isEmpty()) {
            client.followIdentities(followSet, new IdentityUpdateCallback(this, followingIdentities, latch));
        }

        if (!unfollowSet.isEmpty()) {
            client.unfollowIdentities(unfollowSet, new IdentityUpdateCallback(this, unfollowingIdentities, latch));
        }

        // Waits at most one minute; the result of await is not checked, so the task returns even
        // if a callback has not yet run.
        latch.await(1, TimeUnit.MINUTES);
        return null;
    }
}
