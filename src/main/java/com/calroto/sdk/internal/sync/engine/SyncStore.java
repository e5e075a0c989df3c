package com.calroto.sdk.internal.sync.engine;

import android.database.sqlite.SQLiteDatabase;

import com.calroto.sdk.internal.data.model.ChangeType;
import com.calroto.sdk.internal.data.model.ContainerType;
import com.calroto.sdk.internal.data.model.StoredIdentity;
import com.calroto.sdk.internal.data.model.KeyedValue;
import com.calroto.sdk.internal.model.identity.Member;
import com.calroto.sdk.internal.persistence.query.SyncRange;
import com.calroto.sdk.internal.persistence.query.SyncTypes.SyncType;
import com.calroto.transport.errors.Change;
import com.calroto.transport.errors.Envelope;
import com.calroto.transport.errors.IdentityRecord;
import com.calroto.transport.errors.SyncEvent;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * What the sync tasks read from and write to the local store: pending outbound work and what the
 * server sent. Implemented by persistence's Transactions.
 */
public interface SyncStore {
    SQLiteDatabase beginTransaction();

    void endTransaction(SQLiteDatabase db);

    // Streams

    Envelope getEnvelope(Long id);

    Envelope getEnvelope(UUID streamId);

    /** Streams made here that the server does not know yet, or known streams whose members are not fetched. */
    List<Envelope> getPendingConversations();

    /** Streams whose server seq is ahead of the events stored. */
    List<Envelope> getPendingMessages();

    /** Stores streams the server listed, merged into the local ones they match. */
    void putStreams(List<Envelope> streams);

    /** Sets a stream's server id, and its seq (the seq of its last event on the server). */
    void setStreamId(Long id, UUID streamId);

    void setStreamSeq(UUID streamId, int seq);

    void setMembers(Long id, Set<String> members);

    /** The seq up to which the stream's events are stored here without a gap (0 without any): an event that another member posted while this client's came before it is fetched still. */
    int getSyncedSeq(UUID streamId);

    // Events

    List<SyncEvent> getPendingEvents();

    SyncEvent getEvent(SQLiteDatabase db, Long id);

    void putEvent(SyncEvent event);

    /** Applies what posting events changed to the stream they are in: its seq. */
    void applyEvents(List<SyncEvent> events);

    void deleteEvent(Long id);

    // Mutations

    List<Change> getPendingMutations(SQLiteDatabase db);

    void updateMutations(List<Change> mutations);

    List<Change> getMutationsToPost();

    void putMutations(List<Change> mutations);

    void deleteMutation(Long id);

    List<SyncRange> getRanges(SyncType type, Iterable<UUID> conversationIds);

    Set<Integer> getSyncedPositions(SyncType type, UUID conversationId, int from, int to);

    // Presence and identities

    LinkedHashSet<Member> getPresenceUpdates();

    void putPresence(Member member);

    Collection<StoredIdentity> getPendingIdentityUpdates();

    void confirmIdentityUpdates(Set<StoredIdentity> identities);

    void discardIdentityUpdates(Set<StoredIdentity> identities);

    /** Stores a user's identity as the service has it: its row, made when missing, takes the display name. */
    void putIdentity(IdentityRecord identity);

    // Stream metadata: local edits are pending syncables until the server has them.

    List<KeyedValue> getPendingMessageRecords();

    List<KeyedValue> getSyncables(ContainerType type, Long containerId, ChangeType changeType);

    void putSyncables(Iterable<KeyedValue> syncables);

    void deleteSyncable(Long id);

    void markSyncableProcessed(ContainerType type, Long containerId, Long timestamp, String key, boolean deleted);

    void setStreamMetadataVersion(UUID streamId, long version);

    Long getStreamMetadataVersion(UUID streamId);
}
