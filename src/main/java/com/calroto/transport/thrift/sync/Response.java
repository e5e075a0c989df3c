/*
 * Holds one reply of the sync service as nine optional fields, each counted as present exactly
 * when it is non-null, and moves it to and from Thrift protocols. Reading and writing go through a
 * and b, which look up the protocol's scheme class in the schemes map and hand the object to a new
 * StandardScheme or TupleScheme. The standard scheme writes tagged fields in id order and skips
 * unknown ones on read. The tuple scheme writes a nine-bit presence mask, then the present values
 * in the same order, so its writer and reader must stay in step.
 */
package com.calroto.transport.thrift.sync;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TTupleProtocol;

/**
 * The sync service's answer: an error, or the events, streams, metadata, contents and mutations asked for.
 */
@SuppressWarnings({ "unchecked", "rawtypes" })
public class Response implements java.io.Serializable, Cloneable, Comparable, lsdkb.lsdka.lsdka.c {
    // These descriptors are used only by the standard scheme, and each pairs a field name with its
    // Thrift wire type and id. The ids 1 to 9 must match the cases in StandardScheme.b and the
    // _Fields constants.
    static final TStruct STRUCT_DESC = new TStruct("Response");
    static final TField ERROR_FIELD_DESC = new TField("error", (byte) 8, (short) 1);
    static final TField EVENT_FIELD_DESC = new TField("event", (byte) 12, (short) 2);
    static final TField EVENTS_FIELD_DESC = new TField("events", (byte) 15, (short) 3);
    static final TField STREAM_FIELD_DESC = new TField("stream", (byte) 12, (short) 4);
    static final TField STREAMS_FIELD_DESC = new TField("streams", (byte) 14, (short) 5);
    static final TField STREAM_METADATA_FIELD_DESC = new TField("stream_metadata", (byte) 12, (short) 6);
    static final TField CONTENTS_FIELD_DESC = new TField("contents", (byte) 14, (short) 7);
    static final TField SYNC_USER_MUTATION_FIELD_DESC = new TField("sync_user_mutation", (byte) 12, (short) 8);
    static final TField SYNC_USER_MUTATIONS_FIELD_DESC = new TField("sync_user_mutations", (byte) 14, (short) 9);

    // Presence is tracked only by nullness, with no separate flag. Assigning null to any of these
    // fields unsets it for equality, hashing, ordering, toString and both schemes.
    public ErrorCode error; // optional
    public Event event; // optional
    public List<Event> events; // optional
    public Stream stream; // optional
    public Set<Stream> streams; // optional
    public StreamMetadata streamMetadata; // optional
    public Set<Content> contents; // optional
    public SyncUserMutation syncUserMutation; // optional
    public Set<SyncUserMutation> syncUserMutations; // optional

    /** The fields of this struct, with their thrift ids. */
    public enum _Fields {
        /**
         * The constants are declared in id order, so values() and any EnumMap keyed by them follow
         * ids 1 to 9.
         */
        ERROR((short) 1, "error"), EVENT((short) 2, "event"), EVENTS((short) 3, "events"), STREAM((short) 4, "stream"), STREAMS((short) 5, "streams"), STREAM_METADATA((short) 6, "stream_metadata"), CONTENTS((short) 7, "contents"), SYNC_USER_MUTATION((short) 8, "sync_user_mutation"), SYNC_USER_MUTATIONS((short) 9, "sync_user_mutations");

        private final short thriftId;
        private final String fieldName;

        _Fields(short thriftId, String fieldName) {
            this.thriftId = thriftId;
            this.fieldName = fieldName;
        }

        /**
         * Scans every constant linearly and returns null for an id outside 1 to 9, for example 10,
         * so callers must handle the null.
         */
        public static _Fields findByThriftId(int fieldId) {
            for (_Fields field : values()) {
                if (field.thriftId == fieldId) return field;
            }
            return null;
        }

        public short getThriftFieldId() {
            return thriftId;
        }

        public String getFieldName() {
            return fieldName;
        }
    }

    // Built once in the static block below as an EnumMap, so iteration follows the _Fields
    // declaration order.
    public static final Map<_Fields, lsdkb.lsdka.lsdka.lsdka.b> metaDataMap;
    static {
        Map<_Fields, lsdkb.lsdka.lsdka.lsdka.b> tmpMap = new EnumMap<_Fields, lsdkb.lsdka.lsdka.lsdka.b>(_Fields.class);
        tmpMap.put(_Fields.ERROR, new lsdkb.lsdka.lsdka.lsdka.b("error", (byte) 2, new lsdkb.lsdka.lsdka.lsdka.a_2((byte) 16, ErrorCode.class)));
        tmpMap.put(_Fields.EVENT, new lsdkb.lsdka.lsdka.lsdka.b("event", (byte) 2, new lsdkb.lsdka.lsdka.lsdka.g((byte) 12, Event.class)));
        tmpMap.put(_Fields.EVENTS, new lsdkb.lsdka.lsdka.lsdka.b("events", (byte) 2, new org.apache.thrift.meta_data.ListMetaData((byte) 15, new lsdkb.lsdka.lsdka.lsdka.g((byte) 12, Event.class))));
        tmpMap.put(_Fields.STREAM, new lsdkb.lsdka.lsdka.lsdka.b("stream", (byte) 2, new lsdkb.lsdka.lsdka.lsdka.g((byte) 12, Stream.class)));
        tmpMap.put(_Fields.STREAMS, new lsdkb.lsdka.lsdka.lsdka.b("streams", (byte) 2, new org.apache.thrift.meta_data.SetMetaData((byte) 14, new lsdkb.lsdka.lsdka.lsdka.g((byte) 12, Stream.class))));
        tmpMap.put(_Fields.STREAM_METADATA, new lsdkb.lsdka.lsdka.lsdka.b("stream_metadata", (byte) 2, new lsdkb.lsdka.lsdka.lsdka.g((byte) 12, StreamMetadata.class)));
        tmpMap.put(_Fields.CONTENTS, new lsdkb.lsdka.lsdka.lsdka.b("contents", (byte) 2, new org.apache.thrift.meta_data.SetMetaData((byte) 14, new lsdkb.lsdka.lsdka.lsdka.g((byte) 12, Content.class))));
        tmpMap.put(_Fields.SYNC_USER_MUTATION, new lsdkb.lsdka.lsdka.lsdka.b("sync_user_mutation", (byte) 2, new lsdkb.lsdka.lsdka.lsdka.g((byte) 12, SyncUserMutation.class)));
        tmpMap.put(_Fields.SYNC_USER_MUTATIONS, new lsdkb.lsdka.lsdka.lsdka.b("sync_user_mutations", (byte) 2, new org.apache.thrift.meta_data.SetMetaData((byte) 14, new lsdkb.lsdka.lsdka.lsdka.g((byte) 12, SyncUserMutation.class))));
        // The map is wrapped only after all nine entries are in place, so the published map is
        // complete and read-only.
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        lsdkb.lsdka.lsdka.lsdka.b.a(Response.class, metaDataMap);
    }

    // Every field starts null, so a new Response is empty and still passes validate.
    public Response() {
    }

    public boolean isSetError() {
        return this.error != null;
    }

    // Passing true does nothing, because being set only means non-null; only false changes state,
    // by clearing the field. The schemes call this with true right after assigning a value, which
    // is therefore harmless.
    public void setErrorIsSet(boolean value) {
        if (!value) {
            this.error = null;
        }
    }

    public boolean isSetEvent() {
        return this.event != null;
    }

    public void setEventIsSet(boolean value) {
        if (!value) {
            this.event = null;
        }
    }

    public boolean isSetEvents() {
        return this.events != null;
    }

    // Clearing drops the whole list reference. An empty list is still non-null, so it counts as
    // set and is written with a zero count.
    public void setEventsIsSet(boolean value) {
        if (!value) {
            this.events = null;
        }
    }

    public boolean isSetStream() {
        return this.stream != null;
    }

    public void setStreamIsSet(boolean value) {
        if (!value) {
            this.stream = null;
        }
    }

    public boolean isSetStreams() {
        return this.streams != null;
    }

    public void setStreamsIsSet(boolean value) {
        if (!value) {
            this.streams = null;
        }
    }

    public boolean isSetStreamMetadata() {
        return this.streamMetadata != null;
    }

    public void setStreamMetadataIsSet(boolean value) {
        if (!value) {
            this.streamMetadata = null;
        }
    }

    public boolean isSetContents() {
        return this.contents != null;
    }

    public void setContentsIsSet(boolean value) {
        if (!value) {
            this.contents = null;
        }
    }

    public boolean isSetSyncUserMutation() {
        return this.syncUserMutation != null;
    }

    public void setSyncUserMutationIsSet(boolean value) {
        if (!value) {
            this.syncUserMutation = null;
        }
    }

    public boolean isSetSyncUserMutations() {
        return this.syncUserMutations != null;
    }

    public void setSyncUserMutationsIsSet(boolean value) {
        if (!value) {
            this.syncUserMutations = null;
        }
    }

    @Override
    public boolean equals(Object that) {
        // instanceof is false for null, so equals(null) returns false without reaching isEqualTo.
        return that instanceof Response && isEqualTo((Response) that);
    }

    // Compares field by field in id order. Presence must match first, and only then are the values
    // compared through their own equals, so two Responses with the same fields unset are equal.
    // The events list compares in element order, while the three sets compare regardless of order.
    public boolean isEqualTo(Response that) {
        if (that == null) return false;
        if (this.isSetError() != that.isSetError()) return false;
        if (this.isSetError() && !this.error.equals(that.error)) return false;
        if (this.isSetEvent() != that.isSetEvent()) return false;
        if (this.isSetEvent() && !this.event.equals(that.event)) return false;
        if (this.isSetEvents() != that.isSetEvents()) return false;
        if (this.isSetEvents() && !this.events.equals(that.events)) return false;
        if (this.isSetStream() != that.isSetStream()) return false;
        if (this.isSetStream() && !this.stream.equals(that.stream)) return false;
        if (this.isSetStreams() != that.isSetStreams()) return false;
        if (this.isSetStreams() && !this.streams.equals(that.streams)) return false;
        if (this.isSetStreamMetadata() != that.isSetStreamMetadata()) return false;
        if (this.isSetStreamMetadata() && !this.streamMetadata.equals(that.streamMetadata)) return false;
        if (this.isSetContents() != that.isSetContents()) return false;
        if (this.isSetContents() && !this.contents.equals(that.contents)) return false;
        if (this.isSetSyncUserMutation() != that.isSetSyncUserMutation()) return false;
        if (this.isSetSyncUserMutation() && !this.syncUserMutation.equals(that.syncUserMutation)) return false;
        if (this.isSetSyncUserMutations() != that.isSetSyncUserMutations()) return false;
        if (this.isSetSyncUserMutations() && !this.syncUserMutations.equals(that.syncUserMutations)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Each conditional yields either the field itself or null, which is the same value. The
        // hash therefore depends only on the nine field values and agrees with isEqualTo.
        return Objects.hash(isSetError() ? error : null, isSetEvent() ? event : null, isSetEvents() ? events : null, isSetStream() ? stream : null, isSetStreams() ? streams : null, isSetStreamMetadata() ? streamMetadata : null, isSetContents() ? contents : null, isSetSyncUserMutation() ? syncUserMutation : null, isSetSyncUserMutations() ? syncUserMutations : null);
    }

    @Override
    public int compareTo(Object o) {
        // A non-Response argument throws ClassCastException. For each field in id order, an unset
        // field sorts before a set one because Boolean false compares below true. For example, a
        // Response with only error set sorts after an empty one, and two with equal errors fall
        // through to the event comparison.
        Response other = (Response) o;
        int lastComparison;
        lastComparison = Boolean.valueOf(isSetError()).compareTo(other.isSetError());
        if (lastComparison != 0) return lastComparison;
        if (isSetError()) {
            // The first field whose values differ decides the result, and the later fields are not
            // looked at.
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.error, other.error);
            if (lastComparison != 0) return lastComparison;
        }
        lastComparison = Boolean.valueOf(isSetEvent()).compareTo(other.isSetEvent());
        if (lastComparison != 0) return lastComparison;
        if (isSetEvent()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.event, other.event);
            if (lastComparison != 0) return lastComparison;
        }
        lastComparison = Boolean.valueOf(isSetEvents()).compareTo(other.isSetEvents());
        if (lastComparison != 0) return lastComparison;
        if (isSetEvents()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.events, other.events);
            if (lastComparison != 0) return lastComparison;
        }
        lastComparison = Boolean.valueOf(isSetStream()).compareTo(other.isSetStream());
        if (lastComparison != 0) return lastComparison;
        if (isSetStream()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.stream, other.stream);
            if (lastComparison != 0) return lastComparison;
        }
        lastComparison = Boolean.valueOf(isSetStreams()).compareTo(other.isSetStreams());
        if (lastComparison != 0) return lastComparison;
        if (isSetStreams()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.streams, other.streams);
            if (lastComparison != 0) return lastComparison;
        }
        lastComparison = Boolean.valueOf(isSetStreamMetadata()).compareTo(other.isSetStreamMetadata());
        if (lastComparison != 0) return lastComparison;
        if (isSetStreamMetadata()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.streamMetadata, other.streamMetadata);
            if (lastComparison != 0) return lastComparison;
        }
        lastComparison = Boolean.valueOf(isSetContents()).compareTo(other.isSetContents());
        if (lastComparison != 0) return lastComparison;
        if (isSetContents()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.contents, other.contents);
            if (lastComparison != 0) return lastComparison;
        }
        lastComparison = Boolean.valueOf(isSetSyncUserMutation()).compareTo(other.isSetSyncUserMutation());
        if (lastComparison != 0) return lastComparison;
        if (isSetSyncUserMutation()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.syncUserMutation, other.syncUserMutation);
            if (lastComparison != 0) return lastComparison;
        }
        lastComparison = Boolean.valueOf(isSetSyncUserMutations()).compareTo(other.isSetSyncUserMutations());
        if (lastComparison != 0) return lastComparison;
        if (isSetSyncUserMutations()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.syncUserMutations, other.syncUserMutations);
            if (lastComparison != 0) return lastComparison;
        }
        return 0;
    }

    @Override
    public void a(TProtocol iprot) throws TException {
        // Looks up the scheme class the protocol reports, gets a new scheme from its factory and
        // lets that scheme fill this object. A protocol reporting a class other than the two
        // registered ones makes the lookup return null, and the call then throws
        // NullPointerException.
        schemes.get(iprot.getScheme()).b().b(iprot, this);
    }

    @Override
    public void b(TProtocol oprot) throws TException {
        // Mirrors a with the same scheme lookup, then the scheme's a method serializes this
        // object.
        schemes.get(oprot.getScheme()).b().a(oprot, this);
    }

    @Override
    public String toString() {
        // Only set fields are printed, separated by commas. The first flag keeps a separator off
        // the front, so an empty Response prints as Response().
        StringBuilder sb = new StringBuilder("Response(");
        boolean first = true;
        if (isSetError()) {
            if (!first) sb.append(", ");
            sb.append("error:");
            sb.append(this.error);
            first = false;
        }
        if (isSetEvent()) {
            if (!first) sb.append(", ");
            sb.append("event:");
            sb.append(this.event);
            first = false;
        }
        if (isSetEvents()) {
            if (!first) sb.append(", ");
            sb.append("events:");
            sb.append(this.events);
            first = false;
        }
        if (isSetStream()) {
            if (!first) sb.append(", ");
            sb.append("stream:");
            sb.append(this.stream);
            first = false;
        }
        if (isSetStreams()) {
            if (!first) sb.append(", ");
            sb.append("streams:");
            sb.append(this.streams);
            first = false;
        }
        if (isSetStreamMetadata()) {
            if (!first) sb.append(", ");
            sb.append("stream_metadata:");
            sb.append(this.streamMetadata);
            first = false;
        }
        if (isSetContents()) {
            if (!first) sb.append(", ");
            sb.append("contents:");
            sb.append(this.contents);
            first = false;
        }
        if (isSetSyncUserMutation()) {
            if (!first) sb.append(", ");
            sb.append("sync_user_mutation:");
            sb.append(this.syncUserMutation);
            first = false;
        }
        if (isSetSyncUserMutations()) {
            if (!first) sb.append(", ");
            sb.append("sync_user_mutations:");
            sb.append(this.syncUserMutations);
            first = false;
        }
        sb.append(")");
        return sb.toString();
    }

    // There are no checks because no field is required, so any mix of set and unset fields,
    // including none, passes.
    public void validate() throws TException {
    }

    // Java serialization stores the object as Thrift compact bytes written straight onto the
    // object stream. A TException is wrapped in IOException, the only checked exception
    // writeObject may throw.
    private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
        try {
            b(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
        } catch (TException te) {
            throw new java.io.IOException(te);
        }
    }

    // Restores the fields from the compact bytes that writeObject produced. Compact protocols
    // report the standard scheme, so this path goes through StandardScheme.
    private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
        try {
            a(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
        } catch (TException te) {
            throw new java.io.IOException(te);
        }
    }

    // Each call to b creates a new StandardScheme, so no scheme state is shared between reads or
    // writes.
    static class StandardSchemeFactory implements lsdkb.lsdka.lsdka.a.b {
        @Override
        public StandardScheme b() {
            return new StandardScheme();
        }
    }

    static class StandardScheme extends lsdkb.lsdka.lsdka.a.c {
        @Override
        public void b(TProtocol iprot, lsdkb.lsdka.lsdka.c s) throws TException {
            // Fields are read until a header of type 0, the Thrift stop marker. Nothing is cleared
            // first, so any field absent from the input keeps the value the object already held.
            Response struct = (Response) s;
            iprot.readStructBegin();
            while (true) {
                TField field = iprot.readFieldBegin();
                if (field.type == 0) break;
                // An unknown id, or a known id with the wrong wire type, is skipped with
                // TProtocolUtil.skip. Skipping consumes that value's bytes, so the loop stays
                // aligned on the next field header.
                switch (field.id) {
                case 1: // ERROR
                    if (field.type == 8) {
                        struct.error = ErrorCode.findByValue(iprot.readI32());
                        struct.setErrorIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 2: // EVENT
                    if (field.type == 12) {
                        // A new Event is created on every read, so any previous event is replaced
                        // rather than merged.
                        struct.event = new Event();
                        struct.event.a(iprot);
                        struct.setEventIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 3: // EVENTS
                    if (field.type == 15) {
                        org.apache.thrift.protocol.TList _h17 = iprot.readListBegin();
                        // The list is presized to the announced length and keeps the elements in
                        // wire order.
                        struct.events = new ArrayList<Event>(_h17.size);
                        for (int _i18 = 0; _i18 < _h17.size; ++_i18) {
                            Event _e19 = new Event();
                            _e19.a(iprot);
                            struct.events.add(_e19);
                        }
                        // The loop reads exactly the count from the list header, and readListEnd
                        // then closes the container before the field ends.
                        iprot.readListEnd();
                        struct.setEventsIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 4: // STREAM
                    if (field.type == 12) {
                        struct.stream = new Stream();
                        struct.stream.a(iprot);
                        struct.setStreamIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 5: // STREAMS
                    if (field.type == 14) {
                        org.apache.thrift.protocol.TSet _h20 = iprot.readSetBegin();
                        // An initial capacity of twice the element count keeps the HashSet under
                        // its default 0.75 load factor, so it never resizes while filling. For 6
                        // streams, that is capacity 12 for 6 entries. Duplicate elements collapse,
                        // so the set can end up smaller than the announced count.
                        struct.streams = new HashSet<Stream>(2 * _h20.size);
                        for (int _i21 = 0; _i21 < _h20.size; ++_i21) {
                            Stream _e22 = new Stream();
                            _e22.a(iprot);
                            struct.streams.add(_e22);
                        }
                        iprot.readSetEnd();
                        struct.setStreamsIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 6: // STREAM_METADATA
                    if (field.type == 12) {
                        struct.streamMetadata = new StreamMetadata();
                        struct.streamMetadata.a(iprot);
                        struct.setStreamMetadataIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 7: // CONTENTS
                    if (field.type == 14) {
                        org.apache.thrift.protocol.TSet _h23 = iprot.readSetBegin();
                        struct.contents = new HashSet<Content>(2 * _h23.size);
                        for (int _i24 = 0; _i24 < _h23.size; ++_i24) {
                            Content _e25 = new Content();
                            _e25.a(iprot);
                            struct.contents.add(_e25);
                        }
                        iprot.readSetEnd();
                        struct.setContentsIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 8: // SYNC_USER_MUTATION
                    if (field.type == 12) {
                        struct.syncUserMutation = new SyncUserMutation();
                        struct.syncUserMutation.a(iprot);
                        struct.setSyncUserMutationIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 9: // SYNC_USER_MUTATIONS
                    if (field.type == 14) {
                        org.apache.thrift.protocol.TSet _h26 = iprot.readSetBegin();
                        struct.syncUserMutations = new HashSet<SyncUserMutation>(2 * _h26.size);
                        for (int _i27 = 0; _i27 < _h26.size; ++_i27) {
                            SyncUserMutation _e28 = new SyncUserMutation();
                            _e28.a(iprot);
                            struct.syncUserMutations.add(_e28);
                        }
                        iprot.readSetEnd();
                        struct.setSyncUserMutationsIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                default:
                    TProtocolUtil.skip(iprot, field.type);
                }
                // Each field is closed, whether it was read or skipped, before the next header is
                // read.
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
            // Runs after the whole struct has been consumed. For Response it accepts anything, but
            // a nested Stream checks itself at the end of its own read.
            struct.validate();
        }

        @Override
        public void a(TProtocol oprot, lsdkb.lsdka.lsdka.c s) throws TException {
            Response struct = (Response) s;
            // Validation comes before writeStructBegin, so a Response that fails writes nothing.
            // Nested structs check themselves only when they are reached, after earlier fields are
            // already written.
            struct.validate();
            oprot.writeStructBegin(STRUCT_DESC);
            // Only set fields are written, in ascending id order. The enum is written as the
            // integer from getValue.
            if (struct.isSetError()) {
                oprot.writeFieldBegin(ERROR_FIELD_DESC);
                oprot.writeI32(struct.error.getValue());
                oprot.writeFieldEnd();
            }
            if (struct.isSetEvent()) {
                oprot.writeFieldBegin(EVENT_FIELD_DESC);
                struct.event.b(oprot);
                oprot.writeFieldEnd();
            }
            if (struct.isSetEvents()) {
                oprot.writeFieldBegin(EVENTS_FIELD_DESC);
                // The list header carries element type 12, the Thrift struct code, and the current
                // size. The size must match the number of elements written, because the reader
                // loops exactly that many times.
                oprot.writeListBegin(new org.apache.thrift.protocol.TList((byte) 12, struct.events.size()));
                for (Event _e29 : struct.events) {
                    _e29.b(oprot);
                }
                oprot.writeListEnd();
                oprot.writeFieldEnd();
            }
            if (struct.isSetStream()) {
                oprot.writeFieldBegin(STREAM_FIELD_DESC);
                struct.stream.b(oprot);
                oprot.writeFieldEnd();
            }
            if (struct.isSetStreams()) {
                oprot.writeFieldBegin(STREAMS_FIELD_DESC);
                // Elements are written in the HashSet's iteration order, so two equal sets may
                // produce differently ordered bytes.
                oprot.writeSetBegin(new org.apache.thrift.protocol.TSet((byte) 12, struct.streams.size()));
                for (Stream _e30 : struct.streams) {
                    _e30.b(oprot);
                }
                oprot.writeSetEnd();
                oprot.writeFieldEnd();
            }
            if (struct.isSetStreamMetadata()) {
                oprot.writeFieldBegin(STREAM_METADATA_FIELD_DESC);
                struct.streamMetadata.b(oprot);
                oprot.writeFieldEnd();
            }
            if (struct.isSetContents()) {
                oprot.writeFieldBegin(CONTENTS_FIELD_DESC);
                oprot.writeSetBegin(new org.apache.thrift.protocol.TSet((byte) 12, struct.contents.size()));
                for (Content _e31 : struct.contents) {
                    _e31.b(oprot);
                }
                oprot.writeSetEnd();
                oprot.writeFieldEnd();
            }
            if (struct.isSetSyncUserMutation()) {
                oprot.writeFieldBegin(SYNC_USER_MUTATION_FIELD_DESC);
                struct.syncUserMutation.b(oprot);
                oprot.writeFieldEnd();
            }
            if (struct.isSetSyncUserMutations()) {
                oprot.writeFieldBegin(SYNC_USER_MUTATIONS_FIELD_DESC);
                oprot.writeSetBegin(new org.apache.thrift.protocol.TSet((byte) 12, struct.syncUserMutations.size()));
                for (SyncUserMutation _e32 : struct.syncUserMutations) {
                    _e32.b(oprot);
                }
                oprot.writeSetEnd();
                oprot.writeFieldEnd();
            }
            // The stop marker is what ends the reader's loop in StandardScheme.b.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    static class TupleSchemeFactory implements lsdkb.lsdka.lsdka.a.b {
        @Override
        public TupleScheme b() {
            return new TupleScheme();
        }
    }

    static class TupleScheme extends lsdkb.lsdka.lsdka.a.d<Response> {
        @Override
        public void a(TProtocol prot, Response struct) throws TException {
            // Writes a nine-bit mask in which bit i marks the field with id i+1, then only the
            // present values in that same order, with no field headers or type bytes. For example,
            // with only events and contents set, bits 2 and 6 are on, and the output is the mask,
            // then the events count and elements, then the contents count and elements.
            TTupleProtocol oprot = (TTupleProtocol) prot;
            BitSet optionals = new BitSet();
            if (struct.isSetError()) optionals.set(0);
            if (struct.isSetEvent()) optionals.set(1);
            if (struct.isSetEvents()) optionals.set(2);
            if (struct.isSetStream()) optionals.set(3);
            if (struct.isSetStreams()) optionals.set(4);
            if (struct.isSetStreamMetadata()) optionals.set(5);
            if (struct.isSetContents()) optionals.set(6);
            if (struct.isSetSyncUserMutation()) optionals.set(7);
            if (struct.isSetSyncUserMutations()) optionals.set(8);
            // The width of 9 must match readBitSet(9) in b, or every later value would be read
            // from the wrong position.
            oprot.writeBitSet(optionals, 9);
            if (struct.isSetError()) {
                oprot.writeI32(struct.error.getValue());
            }
            if (struct.isSetEvent()) {
                struct.event.b(oprot);
            }
            if (struct.isSetEvents()) {
                // A collection is written as a bare i32 element count followed by its elements,
                // with no element type byte as the standard scheme writes.
                oprot.writeI32(struct.events.size());
                for (Event _e33 : struct.events) {
                    _e33.b(oprot);
                }
            }
            if (struct.isSetStream()) {
                struct.stream.b(oprot);
            }
            if (struct.isSetStreams()) {
                oprot.writeI32(struct.streams.size());
                for (Stream _e34 : struct.streams) {
                    _e34.b(oprot);
                }
            }
            if (struct.isSetStreamMetadata()) {
                struct.streamMetadata.b(oprot);
            }
            if (struct.isSetContents()) {
                oprot.writeI32(struct.contents.size());
                for (Content _e35 : struct.contents) {
                    _e35.b(oprot);
                }
            }
            if (struct.isSetSyncUserMutation()) {
                struct.syncUserMutation.b(oprot);
            }
            if (struct.isSetSyncUserMutations()) {
                oprot.writeI32(struct.syncUserMutations.size());
                for (SyncUserMutation _e36 : struct.syncUserMutations) {
                    _e36.b(oprot);
                }
            }
        }

        @Override
        public void b(TProtocol prot, Response struct) throws TException {
            TTupleProtocol iprot = (TTupleProtocol) prot;
            // Reads the same nine bits in the same order. A field whose bit is clear is left
            // untouched, so it keeps its old value, which is null on a new object.
            BitSet incoming = iprot.readBitSet(9);
            if (incoming.get(0)) {
                struct.error = ErrorCode.findByValue(iprot.readI32());
                struct.setErrorIsSet(true);
            }
            if (incoming.get(1)) {
                struct.event = new Event();
                struct.event.a(iprot);
                struct.setEventIsSet(true);
            }
            if (incoming.get(2)) {
                int _h37 = iprot.readI32();
                // The count comes straight from the input and sizes the ArrayList before any
                // element is read.
                struct.events = new ArrayList<Event>(_h37);
                for (int _i38 = 0; _i38 < _h37; ++_i38) {
                    Event _e39 = new Event();
                    _e39.a(iprot);
                    struct.events.add(_e39);
                }
                struct.setEventsIsSet(true);
            }
            if (incoming.get(3)) {
                struct.stream = new Stream();
                struct.stream.a(iprot);
                struct.setStreamIsSet(true);
            }
            if (incoming.get(4)) {
                int _h40 = iprot.readI32();
                // Uses the same doubled capacity as the standard scheme, and duplicates read from
                // the input again collapse into one element.
                struct.streams = new HashSet<Stream>(2 * _h40);
                for (int _i41 = 0; _i41 < _h40; ++_i41) {
                    Stream _e42 = new Stream();
                    _e42.a(iprot);
                    struct.streams.add(_e42);
                }
                struct.setStreamsIsSet(true);
            }
            if (incoming.get(5)) {
                struct.streamMetadata = new StreamMetadata();
                struct.streamMetadata.a(iprot);
                struct.setStreamMetadataIsSet(true);
            }
            if (incoming.get(6)) {
                int _h43 = iprot.readI32();
                struct.contents = new HashSet<Content>(2 * _h43);
                for (int _i44 = 0; _i44 < _h43; ++_i44) {
                    Content _e45 = new Content();
                    _e45.a(iprot);
                    struct.contents.add(_e45);
                }
                struct.setContentsIsSet(true);
            }
            if (incoming.get(7)) {
                struct.syncUserMutation = new SyncUserMutation();
                struct.syncUserMutation.a(iprot);
                struct.setSyncUserMutationIsSet(true);
            }
            if (incoming.get(8)) {
                int _h46 = iprot.readI32();
                struct.syncUserMutations = new HashSet<SyncUserMutation>(2 * _h46);
                for (int _i47 = 0; _i47 < _h46; ++_i47) {
                    SyncUserMutation _e48 = new SyncUserMutation();
                    _e48.a(iprot);
                    struct.syncUserMutations.add(_e48);
                }
                struct.setSyncUserMutationsIsSet(true);
            }
        }
    }

    // Keyed by the class a protocol returns from getScheme. TTupleProtocol reports TupleScheme,
    // and the other stock protocols report StandardScheme. The map is filled once in the static
    // block below and only read afterwards.
    private static final Map<Class<? extends org.apache.thrift.scheme.IScheme>, lsdkb.lsdka.lsdka.a.b> schemes = new HashMap<Class<? extends org.apache.thrift.scheme.IScheme>, lsdkb.lsdka.lsdka.a.b>();
    static {
        schemes.put(org.apache.thrift.scheme.StandardScheme.class, new StandardSchemeFactory());
        schemes.put(org.apache.thrift.scheme.TupleScheme.class, new TupleSchemeFactory());
    }
}
