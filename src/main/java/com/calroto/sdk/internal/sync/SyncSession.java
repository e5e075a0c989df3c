/*
 * Holds the per-session state shared by outbound recon, the SyncTask and inbound recon: transport,
 * storage, the cursor resolver, the current batch status, pending changed IDs, collected errors
 * and historic-sync settings. One Transactions object is returned through several getters, each
 * typed to the interface a stage needs. Most mutable state sits in atomics and concurrent
 * collections that callers update in place. syncStatus is a plain field changed only through
 * setSyncStatus. isSyncing combines the mode with the active count to select the historic
 * first-run path.
 */
package com.calroto.sdk.internal.sync;

import com.calroto.sdk.LayerClient;
import com.calroto.sdk.internal.filter.ConversationFilter;
import com.calroto.sdk.internal.listeners.Listener;
import com.calroto.sdk.internal.persistence.Transactions;
import com.calroto.sdk.internal.changes.Resolver;
import com.calroto.sdk.internal.status.StatusProvider;
import com.calroto.sdk.internal.status.SyncStatus;
import com.calroto.sdk.internal.sync.query.OutboundReconContext;
import com.calroto.sdk.internal.sync.query.OutboundReconStorage;
import com.calroto.sdk.internal.storage.query.StorageQueries;
import com.calroto.sdk.internal.storage.query.SyncContext;
import com.calroto.sdk.internal.sync.task.SyncTask;
import com.calroto.sdk.internal.storage.update.UriLookup;
import com.calroto.transport.errors.Transport;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ConcurrentSkipListSet;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Context holding current state of work.
 */
public class SyncSession implements SyncContext, OutboundReconContext, SyncTask.Context {
    private final String sessionTag;
    private final UUID sessionUuid;
    private final Transport transport;
    private final Transactions storage;
    private final StatusProvider context;
    private final Listener cursorStore;
    private final SyncListener listener;
    /**
     * IDs gathered during the sync, sorted; inbound recon passes them to LastMessageUpdater and
     * then clears them.
     */
    private final ConcurrentSkipListSet<Long> changedIds;
    /**
     * SyncReconTask.onSyncError adds to this queue and finishSync reads it; the queue is exposed
     * live through getErrors.
     */
    private final ConcurrentLinkedQueue<Error> errors;
    private final ConversationFilter conversationFilter;
    private final AtomicBoolean hasMoreEvents;
    private final SyncMode syncMode;
    /**
     * Null until setSyncStatus is called; SyncReconTask sets it from the cursor's begin at the
     * start of outbound recon.
     */
    private SyncStatus syncStatus;
    private AtomicInteger version = new AtomicInteger(0);
    /**
     * Set to 1 by the constructor and exposed as getRetryCount; isSyncing and SyncReconTask both
     * test whether it equals 1.
     */
    private final AtomicInteger activeCount = new AtomicInteger(0);


    final AtomicBoolean historicSyncEnabled = new AtomicBoolean(false);
    /**
     * The initial empty set is replaced in the constructor by the caller's set, which is stored as
     * given.
     */
    final AtomicReference<HashSet<UUID>> conversationIds = new AtomicReference<>(new HashSet<>());

    private final AtomicReference<LayerClient.Options.HistoricSyncPolicy> historicPolicy = new AtomicReference<>();
    private final AtomicReference<SyncResults> results = new AtomicReference<>(new SyncResults());
    final AtomicBoolean includeAllEvents;

    /**
     * With activeCount starting at 1, a new HISTORIC_SYNCRECON session satisfies isSyncing until
     * the count changes.
     */
    public SyncSession(SyncMode syncMode, int inversion, UUID sessionUuid, String sessionTag,
                       Transport transport, Transactions storage,
                       StatusProvider context,
                       Listener cursorStore, SyncListener listener,
                       ConversationFilter conversationFilter, LayerClient.Options.HistoricSyncPolicy historicSyncPolicy,
                       boolean historicSyncEnabled, HashSet<UUID> conversationIds, boolean hasMoreEvents, boolean allEvents) {
        this.syncMode = syncMode;
        this.version.set(inversion);
        this.sessionUuid = sessionUuid;
        this.sessionTag = sessionTag;
        this.transport = transport;
        this.storage = storage;
        this.context = context;
        this.cursorStore = cursorStore;
        this.listener = listener;
        this.changedIds = new ConcurrentSkipListSet<>();
        this.errors = new ConcurrentLinkedQueue<>();
        this.conversationFilter = conversationFilter;
        this.historicPolicy.set(historicSyncPolicy);
        this.historicSyncEnabled.set(historicSyncEnabled);
        this.conversationIds.set(conversationIds);
        this.activeCount.set(1);
        this.hasMoreEvents = new AtomicBoolean(hasMoreEvents);
        this.includeAllEvents = new AtomicBoolean(allEvents);
    }

    @Override
    public OutboundReconStorage getOutboundStorage() {
        return storage;
    }

    @Override
    public SyncTask.Storage getTaskStorage() {
        return storage;
    }

    @Override
    public StorageQueries getQueries() {
        return storage;
    }


    public UriLookup getStorageSession() {
        {
            return storage;
        }
    }

    @Override
    public AtomicInteger getRetryCount() {
        return activeCount;
    }


    @Override
    public Integer getCursorBuffer() {
        // Fixed at 15 whatever the constructor arguments are.
        return 15;
    }


    @Override
    public AtomicInteger getVersion() {
        return version;
    }

    @Override
    public UUID getSessionUuid() {
        return sessionUuid;
    }

    @Override
    public String getId() {
        return sessionTag;
    }

    @Override
    public Transport getTransport() {
        return transport;
    }

    public Transactions getStorage() {
        return storage;
    }

    @Override
    public StatusProvider getRecord() {
        return context;
    }

    @Override
    public Resolver getCursor() {
        // Looked up through the StatusProvider on each call instead of being stored.
        return context.getResolver();
    }


    @Override
    public SyncStatus getBatchState() {
        return syncStatus;
    }


    public Listener getCursorStore() {
        return cursorStore;
    }

    public SyncListener getListener() {
        return listener;
    }


    @Override
    public ConcurrentSkipListSet<Long> getPendingIds() {
        return changedIds;
    }

    @Override
    public Set<String> getNames() {
        // A new set is built on each call; it stays empty when no conversation filter was
        // supplied.
        Set<String> targetedConversations = new HashSet<>();
        if (conversationFilter != null) {
            Set<UUID> uuids = conversationFilter.getConversationIds();
            targetedConversations = ConversationFilter.toStrings(uuids);
        }

        return targetedConversations;
    }

    public ConcurrentLinkedQueue<Error> getErrors() {
        return errors;
    }

    public void setSyncStatus(SyncStatus nextSyncStatus) {
        this.syncStatus = nextSyncStatus;
    }

    @Override
    public SyncMode getCallback() {
        // Returns the sync mode, which SyncReconTask passes to the cursor store's onEntryUpdated.
        return this.syncMode;
    }


    @Override
    public AtomicBoolean getHistoricSyncEnabled() {
        return historicSyncEnabled;
    }

    @Override
    public AtomicReference<HashSet<UUID>> getConversationIds() {
        return conversationIds;
    }

    @Override
    public AtomicReference<LayerClient.Options.HistoricSyncPolicy> getHistoricSyncPolicy() {
        return historicPolicy;
    }


    @Override
    public AtomicReference<SyncResults> getResults() {
        return results;
    }


    @Override
    public boolean isSyncing() {
        // Example: HISTORIC_SYNCRECON with count 1 gives true; the same mode with count 2, or
        // NORMAL_SYNCRECON with count 1, gives false.
        return syncMode == SyncMode.HISTORIC_SYNCRECON && activeCount.get() == 1;
    }

    @Override
    public AtomicBoolean getHasMoreEvents() {
        return hasMoreEvents;
    }

    @Override
    public AtomicBoolean getIncludeAllEvents() {
        return includeAllEvents;
    }
}
