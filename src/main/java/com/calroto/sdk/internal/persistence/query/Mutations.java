package com.calroto.sdk.internal.persistence.query;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.calroto.transport.errors.Change;
import com.calroto.transport.errors.Envelope;
import com.calroto.transport.errors.SyncEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import static com.calroto.sdk.internal.persistence.query.Queries.args;
import static com.calroto.sdk.internal.persistence.query.Queries.placeholders;

/**
 * The store's writes of what sync brings and makes: events, mutations and envelopes (streams with
 * their members). Each write sets the database id on the object written.
 */
public final class Mutations {
    private Mutations() {
    }

    public static void insertChange(SQLiteDatabase db, Change change) {
        ContentValues v = new ContentValues();
        v.put("stream_id", change.getStreamId() == null ? null : change.getStreamId().toString());
        v.put("seq", change.isSetSeq() ? change.getSeq() : null);
        v.put("target", change.getTarget() == null ? null : change.getTarget().getValue());
        v.put("stream_database_identifier", change.getStreamDatabaseId());
        v.put("event_database_identifier", change.getEventDatabaseId());
        change.setId(db.insertOrThrow("mutations", null, v));
    }

    /**
     * Stores an event: one already stored (by database id, or by stream and seq) is updated, any
     * other inserted.
     */
    public static void insertSyncEvent(SQLiteDatabase db, SyncEvent event) {
        ContentValues v = new ContentValues();
        v.put("stream_database_identifier", event.getStreamDatabaseId());
        v.put("seq", event.isSetSeq() ? event.getSeq() : null);
        v.put("client_id", event.getClientId() == null ? null : event.getClientId().toString());
        Long id = event.getDatabaseId();
        if (id == null && event.isSetSeq() && event.getStreamDatabaseId() != null) {
            id = Statements.queryId(db, "SELECT database_identifier FROM events WHERE stream_database_identifier = ? AND seq = ?",
                    args(event.getStreamDatabaseId(), event.getSeq()));
        }
        if (id == null) {
            id = db.insertOrThrow("events", null, v);
        } else {
            db.update("events", v, "database_identifier = ?", args(id));
        }
        event.setDatabaseId(id);
    }

    /**
     * Stores an envelope as it is: a stream already stored (by database id or server id) is
     * updated, any other inserted. Streams from the server are synced, others pending.
     */
    public static void applyEnvelope(SQLiteDatabase db, Envelope envelope, Origin origin) {
        Long id = envelope.getDatabaseId() != null ? envelope.getDatabaseId() : findByStreamId(db, envelope);
        ContentValues v = streamValues(envelope);
        if (origin == Origin.REMOTE) v.put("state", Queries.STATE_SYNCED);
        if (id == null) {
            if (origin != Origin.REMOTE) v.put("state", Queries.STATE_PENDING);
            id = db.insertOrThrow("streams", null, v);
        } else {
            db.update("streams", v, "database_identifier = ?", args(id));
        }
        envelope.setDatabaseId(id);
        writeMembers(db, id, envelope.getParticipants(), true);
    }

    /**
     * Merges an envelope into the stream it is: the one with its server id, else a distinct stream
     * of the same participants that has no server id yet, or (withRemote) any distinct stream of the
     * same participants. The members are joined.
     *
     * @return the merged stream as stored, or null when none matched and the envelope was stored
     * as a new stream.
     */
    public static Envelope mergeEnvelope(SQLiteDatabase db, Envelope envelope, Origin origin, boolean withRemote) {
        Long id = findByStreamId(db, envelope);
        if (id == null && envelope.isDistinct()) {
            id = findDistinct(db, envelope.getParticipants(), withRemote);
        }
        if (id == null) {
            applyEnvelope(db, envelope, origin);
            return null;
        }
        ContentValues v = streamValues(envelope);
        if (!envelope.hasStreamId()) v.remove("stream_id");
        if (origin == Origin.REMOTE) v.put("state", Queries.STATE_SYNCED);
        db.update("streams", v, "database_identifier = ?", args(id));
        envelope.setDatabaseId(id);
        writeMembers(db, id, envelope.getParticipants(), false);
        return Queries.getEnvelopeById(db, id);
    }

    static ContentValues streamValues(Envelope envelope) {
        ContentValues v = new ContentValues();
        v.put("stream_id", envelope.getStreamId() == null ? null : envelope.getStreamId().toString());
        v.put("type", envelope.type == null ? null : envelope.type.getValue());
        v.put("is_distinct", envelope.isDistinct() ? 1 : 0);
        return v;
    }

    static Long findByStreamId(SQLiteDatabase db, Envelope envelope) {
        return envelope.getStreamId() == null ? null
                : Statements.queryId(db, "SELECT database_identifier FROM streams WHERE stream_id = ?", args(envelope.getStreamId()));
    }

    static Long findDistinct(SQLiteDatabase db, Set<String> participants, boolean withRemote) {
        List<Object> values = new ArrayList<>();
        values.add(participants.size());
        values.addAll(participants);
        values.add(participants.size());
        return Statements.queryId(db, "SELECT database_identifier FROM streams s WHERE is_distinct = 1"
                + (withRemote ? "" : " AND stream_id IS NULL")
                + " AND (SELECT COUNT(*) FROM stream_members WHERE stream_database_identifier = s.database_identifier) = CAST(? AS INTEGER)"
                + " AND (SELECT COUNT(*) FROM stream_members WHERE stream_database_identifier = s.database_identifier"
                + " AND member_id IN (" + placeholders(participants.size()) + ")) = CAST(? AS INTEGER) ORDER BY database_identifier LIMIT 1",
                args(values.toArray()));
    }

    /**
     * Adds the members a stream lacks; with replace, also removes those not given.
     */
    public static void writeMembers(SQLiteDatabase db, Long streamId, Set<String> members, boolean replace) {
        if (replace) {
            List<Object> values = new ArrayList<>();
            values.add(streamId);
            values.addAll(members);
            db.delete("stream_members", "stream_database_identifier = ? AND member_id NOT IN (" + placeholders(members.size()) + ")",
                    args(values.toArray()));
        }
        Set<?> known = (Set<?>) Queries.run(db, new StreamIdentifiersQuery(streamId));
        for (String member : members) {
            if (!known.contains(member)) {
                ContentValues v = new ContentValues();
                v.put("stream_database_identifier", streamId);
                v.put("member_id", member);
                db.insertOrThrow("stream_members", null, v);
            }
        }
    }
}
