/*
 * Describes one stream by a required binary id, an optional enum type and a distinct flag, and
 * converts it to and from Thrift protocols through the same scheme lookup that Response uses. The
 * id counts as present when non-null, and validate rejects a missing id; the standard scheme runs
 * that check after reading and before writing. The flag has no presence state of its own and
 * counts as set only when true, so both schemes send it only for distinct streams. Equality,
 * hashing and ordering compare the id, then the type, then the flag.
 */
package com.calroto.transport.thrift.sync;

import java.nio.ByteBuffer;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TTupleProtocol;

/**
 * A stream (conversation) as the sync service sends it.
 */
@SuppressWarnings({ "unchecked", "rawtypes" })
public class Stream implements java.io.Serializable, Cloneable, Comparable, lsdkb.lsdka.lsdka.c {
    // Wire descriptors for ids 1 to 3, which must match the cases in StandardScheme.b.
    static final TStruct STRUCT_DESC = new TStruct("Stream");
    static final TField STREAM_ID_FIELD_DESC = new TField("stream_id", (byte) 11, (short) 1);
    static final TField TYPE_FIELD_DESC = new TField("type", (byte) 8, (short) 2);
    static final TField IS_DISTINCT_FIELD_DESC = new TField("is_distinct", (byte) 2, (short) 3);

    // A Stream with a null id fails validate, so it can be neither read nor written through the
    // standard scheme.
    public ByteBuffer streamId; // required
    // A null value means the type is absent, and it is then left out on the wire.
    public StreamType type; // optional
    /** One stream for its set of members: the service answers a new distinct stream with the one it has. */
    public boolean isDistinct; // optional

    /** The fields of this struct, with their thrift ids. */
    public enum _Fields {
        STREAM_ID((short) 1, "stream_id"), TYPE((short) 2, "type"), IS_DISTINCT((short) 3, "is_distinct");

        private final short thriftId;
        private final String fieldName;

        _Fields(short thriftId, String fieldName) {
            this.thriftId = thriftId;
            this.fieldName = fieldName;
        }

        /**
         * Returns null for any id outside 1 to 3.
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

    public static final Map<_Fields, lsdkb.lsdka.lsdka.lsdka.b> metaDataMap;
    static {
        Map<_Fields, lsdkb.lsdka.lsdka.lsdka.b> tmpMap = new EnumMap<_Fields, lsdkb.lsdka.lsdka.lsdka.b>(_Fields.class);
        tmpMap.put(_Fields.STREAM_ID, new lsdkb.lsdka.lsdka.lsdka.b("stream_id", (byte) 1, new org.apache.thrift.meta_data.FieldValueMetaData((byte) 11, true)));
        tmpMap.put(_Fields.TYPE, new lsdkb.lsdka.lsdka.lsdka.b("type", (byte) 2, new lsdkb.lsdka.lsdka.lsdka.a_2((byte) 16, StreamType.class)));
        tmpMap.put(_Fields.IS_DISTINCT, new lsdkb.lsdka.lsdka.lsdka.b("is_distinct", (byte) 2, new org.apache.thrift.meta_data.FieldValueMetaData((byte) 2)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        lsdkb.lsdka.lsdka.lsdka.b.a(Stream.class, metaDataMap);
    }

    // The id starts null, so it must be assigned before the object can be written with the
    // standard scheme.
    public Stream() {
    }

    /** Performs a deep copy on other. */
    public Stream(Stream other) {
        // copyBinary gives the new object its own byte buffer, so later changes to the other's
        // buffer do not reach this one. The enum type can be shared as it is.
        if (other.streamId != null) {
            this.streamId = org.apache.thrift.TBaseHelper.copyBinary(other.streamId);
        }
        if (other.type != null) {
            this.type = other.type;
        }
        // The flag is copied unconditionally because a primitive has no unset state.
        this.isDistinct = other.isDistinct;
    }

    public boolean isSetStreamId() {
        return this.streamId != null;
    }

    public void setStreamIdIsSet(boolean value) {
        if (!value) {
            this.streamId = null;
        }
    }

    public boolean isSetType() {
        return this.type != null;
    }

    public void setTypeIsSet(boolean value) {
        if (!value) {
            this.type = null;
        }
    }

    public boolean isDistinct() {
        return isDistinct;
    }

    /** Set when true: a stream that is not distinct leaves the field out. */
    public boolean isSetIsDistinct() {
        return isDistinct;
    }

    // Clearing resets the flag to false, which is the same as unsetting it; passing true leaves
    // the flag unchanged.
    public void setIsDistinctIsSet(boolean value) {
        if (!value) isDistinct = false;
    }

    public void setDistinct(boolean distinct) {
        isDistinct = distinct;
    }

    @Override
    public boolean equals(Object that) {
        return that instanceof Stream && isEqualTo((Stream) that);
    }

    // The id and the type must agree first in presence and then in value, and the flag is compared
    // directly. ByteBuffer equality compares the remaining bytes, so two ids with equal content in
    // different buffers are equal.
    public boolean isEqualTo(Stream that) {
        if (that == null) return false;
        if (this.isSetStreamId() != that.isSetStreamId()) return false;
        if (this.isSetStreamId() && !this.streamId.equals(that.streamId)) return false;
        if (this.isSetType() != that.isSetType()) return false;
        if (this.isSetType() && !this.type.equals(that.type)) return false;
        return this.isDistinct == that.isDistinct;
    }

    @Override
    public int hashCode() {
        // Hashes the same three values that isEqualTo compares, which keeps hashing consistent
        // with equality.
        return Objects.hash(isSetStreamId() ? streamId : null, isSetType() ? type : null, isDistinct);
    }

    @Override
    public int compareTo(Object o) {
        // An unset id or type sorts before a set one, and ids are then compared through
        // TBaseHelper. For the flag, false sorts before true, so when everything else is equal a
        // non-distinct stream comes first.
        Stream other = (Stream) o;
        int lastComparison;
        lastComparison = Boolean.valueOf(isSetStreamId()).compareTo(other.isSetStreamId());
        if (lastComparison != 0) return lastComparison;
        if (isSetStreamId()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.streamId, other.streamId);
            if (lastComparison != 0) return lastComparison;
        }
        lastComparison = Boolean.valueOf(isSetType()).compareTo(other.isSetType());
        if (lastComparison != 0) return lastComparison;
        if (isSetType()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.type, other.type);
            if (lastComparison != 0) return lastComparison;
        }
        return Boolean.compare(isDistinct, other.isDistinct);
    }

    @Override
    public void a(TProtocol iprot) throws TException {
        // Reads through the scheme registered for the protocol's scheme class, as Response does.
        schemes.get(iprot.getScheme()).b().b(iprot, this);
    }

    @Override
    public void b(TProtocol oprot) throws TException {
        schemes.get(oprot.getScheme()).b().a(oprot, this);
    }

    @Override
    public String toString() {
        // The id is always printed, as null when missing, because it is required; the type is
        // printed only when set.
        StringBuilder sb = new StringBuilder("Stream(");
        boolean first = true;
        if (!first) sb.append(", ");
        sb.append("stream_id:");
        if (this.streamId == null) sb.append("null"); else org.apache.thrift.TBaseHelper.toString(this.streamId, sb);
        first = false;
        if (isSetType()) {
            if (!first) sb.append(", ");
            sb.append("type:");
            sb.append(this.type);
            first = false;
        }
        sb.append(")");
        return sb.toString();
    }

    public void validate() throws TException {
        // The message includes toString, so the exception text shows the type of the failing
        // struct.
        if (streamId == null) {
            throw new org.apache.thrift.protocol.TProtocolException("Required field 'stream_id' was not present! Struct: " + toString());
        }
    }

    private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
        try {
            b(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
        } catch (TException te) {
            throw new java.io.IOException(te);
        }
    }

    private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
        try {
            a(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
        } catch (TException te) {
            throw new java.io.IOException(te);
        }
    }

    static class StandardSchemeFactory implements lsdkb.lsdka.lsdka.a.b {
        @Override
        public StandardScheme b() {
            return new StandardScheme();
        }
    }

    static class StandardScheme extends lsdkb.lsdka.lsdka.a.c {
        @Override
        public void b(TProtocol iprot, lsdkb.lsdka.lsdka.c s) throws TException {
            Stream struct = (Stream) s;
            iprot.readStructBegin();
            while (true) {
                TField field = iprot.readFieldBegin();
                // Type 0 is the stop marker that ends the field list.
                if (field.type == 0) break;
                switch (field.id) {
                case 1: // STREAM_ID
                    if (field.type == 11) {
                        struct.streamId = iprot.readBinary();
                        struct.setStreamIdIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 2: // TYPE
                    if (field.type == 8) {
                        struct.type = StreamType.findByValue(iprot.readI32());
                        struct.setTypeIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 3: // IS_DISTINCT
                    // The wire value is stored as given, so an explicit false also arrives here;
                    // any other wire type for id 3 is skipped.
                    if (field.type == 2) struct.isDistinct = iprot.readBool();
                    else TProtocolUtil.skip(iprot, field.type);
                    break;
                default:
                    TProtocolUtil.skip(iprot, field.type);
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
            // The check runs only after the whole struct has been read, so a missing id fails
            // after its bytes are already consumed.
            struct.validate();
        }

        @Override
        public void a(TProtocol oprot, lsdkb.lsdka.lsdka.c s) throws TException {
            Stream struct = (Stream) s;
            // The check runs before any bytes are written, so a Stream without an id writes
            // nothing.
            struct.validate();
            oprot.writeStructBegin(STRUCT_DESC);
            if (struct.isSetStreamId()) {
                oprot.writeFieldBegin(STREAM_ID_FIELD_DESC);
                oprot.writeBinary(struct.streamId);
                oprot.writeFieldEnd();
            }
            if (struct.isSetType()) {
                oprot.writeFieldBegin(TYPE_FIELD_DESC);
                oprot.writeI32(struct.type.getValue());
                oprot.writeFieldEnd();
            }
            // This branch is reached only when the flag is true, which is why the constant true is
            // written.
            if (struct.isSetIsDistinct()) {
                oprot.writeFieldBegin(IS_DISTINCT_FIELD_DESC);
                oprot.writeBool(true);
                oprot.writeFieldEnd();
            }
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

    static class TupleScheme extends lsdkb.lsdka.lsdka.a.d<Stream> {
        @Override
        public void a(TProtocol prot, Stream struct) throws TException {
            TTupleProtocol oprot = (TTupleProtocol) prot;
            // The required id goes first and outside the two-bit mask, since the reader always
            // expects it. The mask then marks the type as bit 0 and the flag as bit 1.
            oprot.writeBinary(struct.streamId);
            BitSet optionals = new BitSet();
            if (struct.isSetType()) optionals.set(0);
            if (struct.isSetIsDistinct()) optionals.set(1);
            oprot.writeBitSet(optionals, 2);
            if (struct.isSetType()) {
                oprot.writeI32(struct.type.getValue());
            }
            if (struct.isSetIsDistinct()) oprot.writeBool(true);
        }

        @Override
        public void b(TProtocol prot, Stream struct) throws TException {
            TTupleProtocol iprot = (TTupleProtocol) prot;
            // Reads in the writer's order: the id, then the mask, then each present optional
            // value. A cleared bit leaves that field as it was.
            struct.streamId = iprot.readBinary();
            struct.setStreamIdIsSet(true);
            BitSet incoming = iprot.readBitSet(2);
            if (incoming.get(0)) {
                struct.type = StreamType.findByValue(iprot.readI32());
                struct.setTypeIsSet(true);
            }
            // When the bit is clear, the flag keeps its previous value, which is false on a new
            // Stream.
            if (incoming.get(1)) struct.isDistinct = iprot.readBool();
        }
    }

    // The same kind of scheme registry as in Response, filled once when the class loads.
    private static final Map<Class<? extends org.apache.thrift.scheme.IScheme>, lsdkb.lsdka.lsdka.a.b> schemes = new HashMap<Class<? extends org.apache.thrift.scheme.IScheme>, lsdkb.lsdka.lsdka.a.b>();
    static {
        schemes.put(org.apache.thrift.scheme.StandardScheme.class, new StandardSchemeFactory());
        schemes.put(org.apache.thrift.scheme.TupleScheme.class, new TupleSchemeFactory());
    }
}
