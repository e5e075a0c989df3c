package com.calroto.sdk.internal.storage.query;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.calroto.sdk.messaging.Conversation;
import com.calroto.sdk.internal.data.model.StoredIdentity;
import com.calroto.sdk.internal.data.model.Participant;
import com.calroto.sdk.internal.model.identity.Member;
import com.calroto.sdk.internal.data.model.KeyedValue;
import com.calroto.sdk.internal.sync.SyncedChange;
import com.calroto.sdk.internal.sync.SyncedChange.ChangeType;
import com.calroto.transport.errors.Change;
import com.calroto.transport.errors.Envelope;
import com.calroto.transport.errors.SyncEvent;
import com.calroto.transport.thrift.sync.MutationTarget;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * Every method except getBatch and getUrisByKey works on the SQLiteDatabase passed in, so the
 * caller picks the handle and any transaction around the call.
 */
public interface StorageQueries {

    SyncEvent findByUuidAndPosition(SQLiteDatabase db, UUID serverId, Integer position);

    Envelope findByUuid(SQLiteDatabase db, UUID serverId);

    Long insertRecord(SQLiteDatabase db, Envelope entry, String name);

    String getStringById(SQLiteDatabase db, Long id);

    /**
     * LinkedHashSet keeps results in insertion order and collapses duplicates.
     */
    LinkedHashSet<SyncEvent> getSetByIdAndLimit(SQLiteDatabase db, Long id, int limit);

    /**
     * Takes no database handle, unlike most methods here.
     */
    List<Envelope> getBatch(int limit);

    List<SyncedChange> getAll(SQLiteDatabase db);

    List<SyncedChange> getAllWithLimit(SQLiteDatabase db, int limit);

    List<SyncedChange> getByMutationType(SQLiteDatabase db, ChangeType type);

    List<Change> getMutations(SQLiteDatabase db, MutationTarget target, UUID targetId);

    /**
     * Same lookup as getMutations, further narrowed to one position.
     */
    List<Change> getMutationsAtPosition(SQLiteDatabase db, MutationTarget target, UUID targetId, Integer position);

    List<SyncEvent> getByIds(SQLiteDatabase db, List<Long> ids);

    /**
     * Looks entries up by local id; getEntriesByNames does the same lookup by name.
     */
    List<StoredIdentity> getEntriesByIds(SQLiteDatabase db, Set<Long> ids);

    /**
     * Takes no database handle and works only from the conversation, base URL and target id passed
     * in.
     */
    List<Uri> getUrisByKey(Conversation c, String baseUrl, long targetId);

    void insertItem(SQLiteDatabase db, SyncedChange value);

    void updateLinks(SQLiteDatabase db, Long contentLength, Long items);

    void updateName(SQLiteDatabase db, Long targetId, String newName);

    void insertItems(SQLiteDatabase db, Collection<SyncedChange> value);

    List<SyncedChange> getAllUnsynced(SQLiteDatabase db);

    Envelope loadRecord(SQLiteDatabase db, Long id);

    List<StoredIdentity> getEntriesByNames(SQLiteDatabase db, Set<String> names);

    List<SyncedChange> getPending(SQLiteDatabase db);

    Uri getUriById(SQLiteDatabase db, Long id);

    /**
     * Returns a LinkedHashSet, so order is kept and duplicate members appear once.
     */
    LinkedHashSet<Member> getNodesByIds(SQLiteDatabase db, Set<Long> ids);

    List<SyncedChange> getDirty(SQLiteDatabase db);

    Participant loadItemById(SQLiteDatabase db, Long id);

    void deleteByIds(SQLiteDatabase db, Set<Long> ids);

    List<SyncedChange> getStale(SQLiteDatabase db);

    Uri getUriForEvent(SQLiteDatabase db, Long streamId);

    void clearAll(SQLiteDatabase db);

    Uri getUriForStream(SQLiteDatabase db, Long id);

    List<SyncedChange> getRetryable(SQLiteDatabase db);

    Uri getUriForMember(SQLiteDatabase db, Long id);

    void purge(SQLiteDatabase db);

    Change loadEntry(SQLiteDatabase db, Long id);

    KeyedValue loadOptions(SQLiteDatabase db, Long id);

    Envelope loadRecordByKey(SQLiteDatabase db, Long id);
}
