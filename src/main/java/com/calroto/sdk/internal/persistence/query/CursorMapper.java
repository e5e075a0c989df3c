/*
 * Static readers map cursor rows to models by fixed column index. The multi-row readers loop on
 * moveToNext, so they start from the cursor's current position and return an empty collection when
 * no rows remain, while parseLong and readCount look only at the first row. Nullable columns go
 * through getLong, getInt and getUuid, and several enums are rebuilt from stored ordinals through
 * values(). Message-part rows share partUri and transferStatus, which fix columns 0, 1 and 7 for
 * every query they serve.
 */
package com.calroto.sdk.internal.persistence.query;

import android.database.Cursor;
import android.net.Uri;

import com.calroto.sdk.internal.data.model.ChangeType;
import com.calroto.sdk.internal.data.model.ContainerType;
import com.calroto.sdk.internal.data.model.StoredIdentity;
import com.calroto.sdk.internal.data.model.Handle;
import com.calroto.sdk.internal.data.model.Participant;
import com.calroto.sdk.internal.data.model.KeyedValue;
import com.calroto.sdk.internal.data.model.RecipientRecord;
import com.calroto.sdk.internal.data.model.TransferStatusRecord;
import com.calroto.sdk.internal.data.model.UriItem;
import com.calroto.sdk.internal.model.entities.EventEntity;
import com.calroto.sdk.internal.model.entities.MessageEntity;
import com.calroto.sdk.internal.model.entities.MessagePartEntity;
import com.calroto.sdk.internal.model.identity.Member;
import com.calroto.sdk.internal.sync.SyncableChange;
import com.calroto.sdk.internal.sync.SyncedChange;
import com.calroto.sdk.messaging.Message;
import com.calroto.sdk.messaging.MessagePart;
import com.calroto.sdk.messaging.Presence;
import com.calroto.transport.errors.Change;
import com.calroto.transport.errors.Envelope;
import com.calroto.transport.errors.SyncEvent;
import com.calroto.transport.thrift.sync.Content;
import com.calroto.transport.thrift.sync.MutationTarget;
import com.calroto.transport.thrift.sync.Stream;
import com.calroto.transport.thrift.sync.StreamType;
import com.calroto.transport.thrift.sync.SyncUserMutation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Turns the rows of the cursors that Queries builds into models, reading columns in the order that
 * Queries selects them. The caller closes the cursor.
 */
public final class CursorMapper {
    private CursorMapper() {
    }

    /**
     * Checks isNull first so a NULL column yields null rather than whatever getLong returns for
     * NULL; getInt and getUuid follow the same rule.
     */
    static Long getLong(Cursor c, int i) {
        return c.isNull(i) ? null : c.getLong(i);
    }

    static Integer getInt(Cursor c, int i) {
        return c.isNull(i) ? null : c.getInt(i);
    }

    /**
     * A non-NULL value must be UUID text, since UUID.fromString throws IllegalArgumentException on
     * anything else.
     */
    static UUID getUuid(Cursor c, int i) {
        return c.isNull(i) ? null : UUID.fromString(c.getString(i));
    }

    /**
     * Columns: 0 change id, 1 table name, 2 record id, 3 type value, 4 an optional column name
     * that stays unset on NULL.
     */
    public static List<SyncedChange> parseSyncedChanges(Cursor c) {
        List<SyncedChange> out = new ArrayList<>();
        while (c.moveToNext()) {
            SyncedChange change = new SyncedChange();
            change.setChangeId(c.getLong(0));
            change.setTableByName(c.getString(1));
            change.setRecordId(c.getLong(2));
            change.setType(SyncedChange.ChangeType.fromValue(c.getInt(3)));
            if (!c.isNull(4)) change.setColumnByName(c.getString(4));
            out.add(change);
        }
        return out;
    }

    public static List<SyncableChange> parseSyncableChanges(Cursor c) {
        List<SyncableChange> out = new ArrayList<>();
        while (c.moveToNext()) {
            SyncableChange change = new SyncableChange();
            change.setChangeId(c.getLong(0));
            change.setTableByName(c.getString(1));
            change.setRecordId(c.getLong(2));
            change.setType(SyncableChange.ChangeType.fromValue(c.getInt(3)));
            out.add(change);
        }
        return out;
    }

    public static List<Change> parseChanges(Cursor c) {
        List<Change> out = new ArrayList<>();
        while (c.moveToNext()) {
            Change change = new Change(new SyncUserMutation());
            change.setId(c.getLong(0));
            change.setStreamId(getUuid(c, 1));
            // A NULL seq or target leaves the field unset, so Mutations.insertChange, which checks
            // isSetSeq and getTarget, writes NULL back for them.
            if (!c.isNull(2)) change.setSeq(c.getInt(2));
            if (!c.isNull(3)) change.setTarget(MutationTarget.findByValue(c.getInt(3)));
            change.setStreamDatabaseId(getLong(c, 4));
            change.setEventDatabaseId(getLong(c, 5));
            out.add(change);
        }
        return out;
    }

    public static List<Change> readChanges(Cursor c) {
        return parseChanges(c);
    }

    public static List<SyncEvent> parseSyncEvents(Cursor c) {
        List<SyncEvent> out = new ArrayList<>();
        while (c.moveToNext()) {
            // Column 0 is the event's database id, passed to the constructor; seq stays unset on
            // NULL, as in parseChanges.
            SyncEvent event = new SyncEvent(c.getLong(0));
            event.setStreamDatabaseId(getLong(c, 1));
            if (!c.isNull(2)) event.setSeq(c.getInt(2));
            event.setClientId(getUuid(c, 3));
            out.add(event);
        }
        return out;
    }

    public static List<EventEntity> parseEventEntities(Cursor c) {
        List<EventEntity> out = new ArrayList<>();
        while (c.moveToNext()) {
            // Arguments follow the constructor, not the cursor: columns 0, 1, 4, 5, 2, 6 in that
            // order, and column 3 is not read.
            out.add(new EventEntity(c.getLong(0), getLong(c, 1), getInt(c, 4), c.getString(5), getInt(c, 2), getLong(c, 6)));
        }
        return out;
    }

    public static List<Handle> parseHandles(Cursor c) {
        List<Handle> out = new ArrayList<>();
        while (c.moveToNext()) {
            // Column 2 gives both the integer and the status, column 3 only its nullness: a row
            // with column 2 NULL and column 3 set becomes a PENDING, OUTBOUND handle with a null
            // integer.
            out.add(new Handle(c.getLong(0), getLong(c, 1), getInt(c, 2),
                    c.isNull(2) ? Handle.Status.PENDING : Handle.Status.POSTED,
                    c.isNull(3) ? Handle.Direction.INBOUND : Handle.Direction.OUTBOUND));
        }
        return out;
    }

    public static List<Content> parseContents(Cursor c) {
        List<Content> out = new ArrayList<>();
        while (c.moveToNext()) {
            Content content = new Content();
            content.id = c.getString(0);
            content.url = c.getString(1);
            out.add(content);
        }
        return out;
    }

    public static List<Envelope> parseEnvelopes(Cursor c) {
        List<Envelope> out = new ArrayList<>();
        while (c.moveToNext()) {
            Envelope envelope = new Envelope(new Stream());
            envelope.setDatabaseId(c.getLong(0));
            envelope.setStreamId(getUuid(c, 1));
            // Type stays unset on NULL, any non-zero column 3 means distinct, and columns 4 and 5
            // are not read.
            if (!c.isNull(2)) envelope.type = StreamType.findByValue(c.getInt(2));
            envelope.setDistinct(c.getInt(3) != 0);
            Set<String> participants = new LinkedHashSet<>();
            // Column 6 holds member ids joined by the U+001F character; the LinkedHashSet keeps
            // their order and drops repeats, so ids a, b, a give {a, b}, and a NULL column gives
            // an empty set.
            if (!c.isNull(6)) participants.addAll(Arrays.asList(c.getString(6).split("\u001f")));
            envelope.setParticipants(participants);
            out.add(envelope);
        }
        return out;
    }

    public static List<Envelope> readEnvelopes(Cursor c) {
        return parseEnvelopes(c);
    }

    public static List<StoredIdentity> readEvents(Cursor c) {
        List<StoredIdentity> out = new ArrayList<>();
        while (c.moveToNext()) {
            // Columns: 0 database id, 1 user id, then two flags, each true for any non-zero value.
            StoredIdentity identity = new StoredIdentity(c.getLong(0));
            identity.userId = c.getString(1);
            identity.setFollowed(c.getInt(2) != 0);
            identity.setSyncableChange(c.getInt(3) != 0);
            out.add(identity);
        }
        return out;
    }

    public static LinkedHashSet<Member> readMembers(Cursor c) {
        LinkedHashSet<Member> out = new LinkedHashSet<>();
        while (c.moveToNext()) {
            // A NULL status column gives a null status; otherwise the stored value goes through
            // findByValue. Rows keep their order in the returned set.
            Presence.PresenceStatus status = c.isNull(1) ? null : Presence.PresenceStatus.findByValue(c.getInt(1));
            out.add(new Member(c.getString(0), status, getLong(c, 2)));
        }
        return out;
    }

    public static List<Participant> parseIdentifiables(Cursor c) {
        List<Participant> out = new ArrayList<>();
        while (c.moveToNext()) {
            // Columns 0 and 1 are read as longs, 2 as text and 3 as a flag that is true when
            // non-zero.
            out.add(new Participant(c.getLong(0), c.getLong(1), c.getString(2), c.getInt(3) != 0));
        }
        return out;
    }

    /**
     * Recipient statuses by user id.
     */
    public static Map<String, RecipientRecord> parseRecordMap(Cursor c) {
        Map<String, RecipientRecord> out = new LinkedHashMap<>();
        while (c.moveToNext()) {
            // Column 1 is an ordinal into RecipientStatus.values(), so 0 gives the first declared
            // constant and a value past the last throws; a repeated user id replaces the earlier
            // record but keeps its place in the map.
            Message.RecipientStatus status = c.isNull(1) ? null : Message.RecipientStatus.values()[c.getInt(1)];
            out.put(c.getString(0), new RecipientRecord(c.getString(0), status, getInt(c, 2)));
        }
        return out;
    }

    public static List<KeyedValue> parseMessages(Cursor c) {
        List<KeyedValue> out = new ArrayList<>();
        while (c.moveToNext()) {
            KeyedValue m = new KeyedValue();
            m.setId(c.getLong(0));
            // Container and change types are stored as ordinals, so reordering either enum's
            // constants changes how existing rows read back; column 7 non-zero marks the entry
            // deleted.
            m.setContainerType(ContainerType.values()[c.getInt(1)]);
            m.setContainerId(c.getLong(2));
            m.setChangeType(ChangeType.values()[c.getInt(3)]);
            m.setKey(c.getString(4));
            m.setValue(c.getString(5));
            m.setTimestamp(getLong(c, 6));
            m.setDeleted(c.getInt(7) != 0);
            out.add(m);
        }
        return out;
    }

    public static List<KeyedValue> readMessages(Cursor c) {
        return parseMessages(c);
    }

    public static Set<String> readIdentifiers(Cursor c) {
        Set<String> out = new LinkedHashSet<>();
        while (c.moveToNext()) {
            // Repeated values collapse to one, keeping the order of first appearance.
            out.add(c.getString(0));
        }
        return out;
    }

    public static Long parseLong(Cursor c) {
        // Gives null both when there is no row and when the first row's column is NULL.
        return c.moveToFirst() ? getLong(c, 0) : null;
    }

    public static Integer readCount(Cursor c) {
        // An empty result counts as 0; otherwise column 0 of the first row is read.
        return c.moveToFirst() ? c.getInt(0) : 0;
    }

    static Uri partUri(Cursor c) {
        // Every query whose rows reach partUri must select the two values Queries.partUri needs as
        // columns 0 and 1.
        return Queries.partUri(c.getString(0), c.getString(1));
    }

    static MessagePart.TransferStatus transferStatus(Cursor c) {
        // Column 7 is an ordinal into TransferStatus.values(); NULL gives a null status.
        return c.isNull(7) ? null : MessagePart.TransferStatus.values()[c.getInt(7)];
    }

    public static List<MessagePartEntity> parseMessageParts(Cursor c) {
        List<MessagePartEntity> out = new ArrayList<>();
        while (c.moveToNext()) {
            // Column 1 feeds the part uri and is also parsed as a UUID, so it must hold UUID text;
            // columns 4 and 5 match what parseItems reads.
            out.add(new MessagePartEntity(partUri(c), UUID.fromString(c.getString(1)), c.getLong(2), c.getLong(3),
                    c.getString(4), getLong(c, 5), c.getString(6), transferStatus(c)));
        }
        return out;
    }

    public static List<TransferStatusRecord> parseTransferStatuses(Cursor c) {
        List<TransferStatusRecord> out = new ArrayList<>();
        while (c.moveToNext()) {
            out.add(new TransferStatusRecord(partUri(c), transferStatus(c)));
        }
        return out;
    }

    public static List<UriItem> parseItems(Cursor c) {
        List<UriItem> out = new ArrayList<>();
        while (c.moveToNext()) {
            out.add(new UriItem(partUri(c), c.getString(4), getLong(c, 5)));
        }
        return out;
    }

    /**
     * Cached content: the message, the part, the part's last access, its size and its file.
     */
    public static List<Entry> parseEntries(Cursor c) {
        List<Entry> out = new ArrayList<>();
        // Column 0 serves as both the message uri and half of the part uri; last access comes from
        // column 8, beyond the columns parseMessageParts reads.
        while (c.moveToNext()) {
            out.add(new Entry(Queries.messageUri(c.getString(0)), partUri(c), getLong(c, 8), getLong(c, 5), c.getString(6)));
        }
        return out;
    }

    public static List<MessageEntity> parseMessageEntities(Cursor c) {
        List<MessageEntity> out = new ArrayList<>();
        while (c.moveToNext()) {
            // Column 0 gives both the message uri and the message UUID, so it must be UUID text;
            // column 6 non-zero sets the final flag.
            out.add(new MessageEntity(Queries.messageUri(c.getString(0)), UUID.fromString(c.getString(0)), c.getLong(1),
                    c.getLong(2), c.getString(3), getLong(c, 4), getLong(c, 5), c.getInt(6) != 0));
        }
        return out;
    }
}
