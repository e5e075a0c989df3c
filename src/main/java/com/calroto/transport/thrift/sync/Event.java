/*
 * Carries one stream event as seven optional fields and encodes it over Thrift: a and b pick a
 * StandardScheme or TupleScheme from the static schemes table by the protocol's scheme class. For
 * clientId, type, creatorId, memberId and body, presence means non-null. The primitives seq and
 * timestamp keep their presence in bits of __isset_bitfield, so they are written only after setSeq
 * or setTimestamp, or after their IsSet methods set the bit. Equality, hashing, ordering and
 * toString look only at clientId and seq. Java serialization reuses the same encoding with the
 * compact protocol.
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
 * A sync event of a stream. client_id is the creating client's UUID as 16 bytes (SyncEvent reads it as a
 * UUID); seq is its position in the stream.
 */
@SuppressWarnings({ "unchecked", "rawtypes" })
public class Event implements java.io.Serializable, Cloneable, Comparable, lsdkb.lsdka.lsdka.c {
    static final TStruct STRUCT_DESC = new TStruct("Event");
    // Descriptors for the standard writer. Type 11 is string or binary, 8 is i32 and 10 is i64;
    // each short is the field id, matching _Fields and the read switch.
    static final TField CLIENT_ID_FIELD_DESC = new TField("client_id", (byte) 11, (short) 1);
    static final TField SEQ_FIELD_DESC = new TField("seq", (byte) 8, (short) 2);
    static final TField TYPE_FIELD_DESC = new TField("type", (byte) 8, (short) 3);
    static final TField CREATOR_ID_FIELD_DESC = new TField("creator_id", (byte) 11, (short) 4);
    static final TField TIMESTAMP_FIELD_DESC = new TField("timestamp", (byte) 10, (short) 5);
    static final TField MEMBER_ID_FIELD_DESC = new TField("member_id", (byte) 11, (short) 6);
    static final TField BODY_FIELD_DESC = new TField("body", (byte) 11, (short) 7);

    // Raw bytes, with presence meaning non-null. Readers store the buffer the protocol returns.
    public ByteBuffer clientId; // optional
    // A primitive cannot be null, so presence lives in bit 0 of __isset_bitfield. A value of 0
    // here may be unset or a real zero.
    public int seq; // optional
    // Null when absent, and also when the wire value matches no EventType constant.
    public EventType type; // optional
    public String creatorId; // optional
    // Presence is bit 1 of __isset_bitfield, as with seq.
    public long timestamp; // optional
    public String memberId; // optional
    public String body; // optional
    // Bit positions inside __isset_bitfield; each primitive field needs its own index.
    private static final int __SEQ_ISSET_ID = 0;
    private static final int __TIMESTAMP_ISSET_ID = 1;
    // Holds the presence bits for seq and timestamp. For example, the value 3 means both are set,
    // and 2 means only timestamp.
    private byte __isset_bitfield = 0;

    /** The fields of this struct, with their thrift ids. */
    public enum _Fields {
        CLIENT_ID((short) 1, "client_id"), SEQ((short) 2, "seq"), TYPE((short) 3, "type"),
        CREATOR_ID((short) 4, "creator_id"), TIMESTAMP((short) 5, "timestamp"), MEMBER_ID((short) 6, "member_id"),
        BODY((short) 7, "body");

        private final short thriftId;
        private final String fieldName;

        _Fields(short thriftId, String fieldName) {
            this.thriftId = thriftId;
            this.fieldName = fieldName;
        }

        /**
         * Returns null for any id outside 1 to 7.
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

    // Filled in the static block with entries for CLIENT_ID and SEQ, then wrapped unmodifiable.
    public static final Map<_Fields, lsdkb.lsdka.lsdka.lsdka.b> metaDataMap;
    static {
        Map<_Fields, lsdkb.lsdka.lsdka.lsdka.b> tmpMap = new EnumMap<_Fields, lsdkb.lsdka.lsdka.lsdka.b>(_Fields.class);
        // The true argument marks this string-typed field as binary in Thrift's field metadata.
        tmpMap.put(_Fields.CLIENT_ID, new lsdkb.lsdka.lsdka.lsdka.b("client_id", (byte) 2, new org.apache.thrift.meta_data.FieldValueMetaData((byte) 11, true)));
        tmpMap.put(_Fields.SEQ, new lsdkb.lsdka.lsdka.lsdka.b("seq", (byte) 2, new org.apache.thrift.meta_data.FieldValueMetaData((byte) 8)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        lsdkb.lsdka.lsdka.lsdka.b.a(Event.class, metaDataMap);
    }

    public Event() {
    }

    /** Performs a deep copy on other. */
    public Event(Event other) {
        // Presence bits are copied so seq and timestamp keep their set state, even when their
        // values are zero.
        __isset_bitfield = other.__isset_bitfield;
        if (other.clientId != null) {
            // The byte buffer goes through copyBinary so the two events do not share one buffer.
            // The strings and the enum are immutable and can be shared.
            this.clientId = org.apache.thrift.TBaseHelper.copyBinary(other.clientId);
        }
        this.seq = other.seq;
        this.type = other.type;
        this.creatorId = other.creatorId;
        this.timestamp = other.timestamp;
        this.memberId = other.memberId;
        this.body = other.body;
    }

    public boolean isSetTimestamp() {
        // Tests bit 1 only; the timestamp value itself stays in place even when the bit is
        // cleared.
        return org.apache.thrift.EncodingUtils.testBit(__isset_bitfield, __TIMESTAMP_ISSET_ID);
    }

    public void setTimestampIsSet(boolean value) {
        __isset_bitfield = org.apache.thrift.EncodingUtils.setBit(__isset_bitfield, __TIMESTAMP_ISSET_ID, value);
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    // Assigning the value and setting the bit together is what makes both schemes write the field.
    // Assigning timestamp directly leaves it unwritten.
    public Event setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        setTimestampIsSet(true);
        return this;
    }

    public boolean isSetClientId() {
        return this.clientId != null;
    }

    // Only false has an effect. true does nothing because presence follows from clientId being
    // non-null.
    public void setClientIdIsSet(boolean value) {
        if (!value) {
            this.clientId = null;
        }
    }

    public boolean isSetSeq() {
        return org.apache.thrift.EncodingUtils.testBit(__isset_bitfield, __SEQ_ISSET_ID);
    }

    public void setSeqIsSet(boolean value) {
        __isset_bitfield = org.apache.thrift.EncodingUtils.setBit(__isset_bitfield, __SEQ_ISSET_ID, value);
    }

    public int getSeq() {
        return this.seq;
    }

    public Event setSeq(int seq) {
        this.seq = seq;
        setSeqIsSet(true);
        return this;
    }

    // Converts the buffer to a byte array through TBaseHelper, and returns null when unset.
    public byte[] getClientIdBytes() {
        return clientId == null ? null : org.apache.thrift.TBaseHelper.byteBufferToByteArray(clientId);
    }

    public Event setClientIdBytes(byte[] clientId) {
        // The array is cloned before wrapping, so later changes the caller makes to its array do
        // not reach this event. Passing null clears the field.
        this.clientId = clientId == null ? null : ByteBuffer.wrap(clientId.clone());
        return this;
    }

    @Override
    public boolean equals(Object that) {
        return that instanceof Event && isEqualTo((Event) that);
    }

    // Compares clientId and then seq; each must be unset on both sides or set with equal values.
    // Type, creator, timestamp, member and body are not consulted, so events differing only in
    // body compare equal.
    public boolean isEqualTo(Event that) {
        if (that == null) return false;
        if (this.isSetClientId() != that.isSetClientId()) return false;
        // ByteBuffer equality compares the remaining bytes, not buffer identity.
        if (this.isSetClientId() && !this.clientId.equals(that.clientId)) return false;
        if (this.isSetSeq() != that.isSetSeq()) return false;
        if (this.isSetSeq() && this.seq != that.seq) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Unset fields hash as null, in step with isEqualTo.
        return Objects.hash(isSetClientId() ? clientId : null, isSetSeq() ? seq : null);
    }

    @Override
    public int compareTo(Object o) {
        Event other = (Event) o;
        int lastComparison;
        // Unset sorts first because false compares below true. For example, an event without
        // clientId orders before one with it, whatever their seq.
        lastComparison = Boolean.valueOf(isSetClientId()).compareTo(other.isSetClientId());
        if (lastComparison != 0) return lastComparison;
        if (isSetClientId()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.clientId, other.clientId);
            if (lastComparison != 0) return lastComparison;
        }
        lastComparison = Boolean.valueOf(isSetSeq()).compareTo(other.isSetSeq());
        if (lastComparison != 0) return lastComparison;
        if (isSetSeq()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.seq, other.seq);
            if (lastComparison != 0) return lastComparison;
        }
        return 0;
    }

    @Override
    public void a(TProtocol iprot) throws TException {
        // Picks the scheme for the protocol's scheme class and lets it fill this event from the
        // protocol.
        schemes.get(iprot.getScheme()).b().b(iprot, this);
    }

    @Override
    public void b(TProtocol oprot) throws TException {
        // Same lookup as a, but the scheme writes this event to the protocol.
        schemes.get(oprot.getScheme()).b().a(oprot, this);
    }

    @Override
    public String toString() {
        // Prints clientId and seq only when set, adding a separator before every field after the
        // first.
        StringBuilder sb = new StringBuilder("Event(");
        boolean first = true;
        if (isSetClientId()) {
            if (!first) sb.append(", ");
            sb.append("client_id:");
            if (this.clientId == null) sb.append("null"); else org.apache.thrift.TBaseHelper.toString(this.clientId, sb);
            first = false;
        }
        if (isSetSeq()) {
            if (!first) sb.append(", ");
            sb.append("seq:");
            sb.append(this.seq);
            first = false;
        }
        sb.append(")");
        return sb.toString();
    }

    // No field is checked, so nothing is rejected here. Both standard read and write still call
    // it.
    public void validate() throws TException {
    }

    private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
        try {
            // Java serialization carries the compact Thrift encoding. TException becomes
            // IOException, as writeObject requires.
            b(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
        } catch (TException te) {
            throw new java.io.IOException(te);
        }
    }

    private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
        try {
            // Presence bits are cleared before decoding, so only fields present in the stream
            // count as set.
            __isset_bitfield = 0;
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
            Event struct = (Event) s;
            iprot.readStructBegin();
            // Loops until the stop marker (type 0). Fields may arrive in any order, and an unknown
            // id or a wrong type is skipped.
            while (true) {
                TField field = iprot.readFieldBegin();
                if (field.type == 0) break;
                switch (field.id) {
                case 1: // CLIENT_ID
                    if (field.type == 11) {
                        struct.clientId = iprot.readBinary();
                        struct.setClientIdIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 2: // SEQ
                    if (field.type == 8) {
                        struct.seq = iprot.readI32();
                        struct.setSeqIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 3: // TYPE
                    // An unknown numeric type reads as null, so it is dropped and not written back
                    // later.
                    if (field.type == 8) struct.type = EventType.findByValue(iprot.readI32()); else TProtocolUtil.skip(iprot, field.type);
                    break;
                case 4: // CREATOR_ID
                    if (field.type == 11) struct.creatorId = iprot.readString(); else TProtocolUtil.skip(iprot, field.type);
                    break;
                case 5: // TIMESTAMP
                    // setTimestamp is used so the presence bit is set along with the value.
                    if (field.type == 10) struct.setTimestamp(iprot.readI64()); else TProtocolUtil.skip(iprot, field.type);
                    break;
                case 6: // MEMBER_ID
                    if (field.type == 11) struct.memberId = iprot.readString(); else TProtocolUtil.skip(iprot, field.type);
                    break;
                case 7: // BODY
                    if (field.type == 11) struct.body = iprot.readString(); else TProtocolUtil.skip(iprot, field.type);
                    break;
                default:
                    TProtocolUtil.skip(iprot, field.type);
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
            struct.validate();
        }

        @Override
        public void a(TProtocol oprot, lsdkb.lsdka.lsdka.c s) throws TException {
            Event struct = (Event) s;
            struct.validate();
            oprot.writeStructBegin(STRUCT_DESC);
            // Each field is written only when present, so absent fields take no space on the wire.
            if (struct.isSetClientId()) {
                oprot.writeFieldBegin(CLIENT_ID_FIELD_DESC);
                oprot.writeBinary(struct.clientId);
                oprot.writeFieldEnd();
            }
            if (struct.isSetSeq()) {
                oprot.writeFieldBegin(SEQ_FIELD_DESC);
                oprot.writeI32(struct.seq);
                oprot.writeFieldEnd();
            }
            if (struct.type != null) {
                oprot.writeFieldBegin(TYPE_FIELD_DESC);
                oprot.writeI32(struct.type.getValue());
                oprot.writeFieldEnd();
            }
            if (struct.creatorId != null) {
                oprot.writeFieldBegin(CREATOR_ID_FIELD_DESC);
                oprot.writeString(struct.creatorId);
                oprot.writeFieldEnd();
            }
            if (struct.isSetTimestamp()) {
                oprot.writeFieldBegin(TIMESTAMP_FIELD_DESC);
                oprot.writeI64(struct.timestamp);
                oprot.writeFieldEnd();
            }
            if (struct.memberId != null) {
                oprot.writeFieldBegin(MEMBER_ID_FIELD_DESC);
                oprot.writeString(struct.memberId);
                oprot.writeFieldEnd();
            }
            if (struct.body != null) {
                oprot.writeFieldBegin(BODY_FIELD_DESC);
                oprot.writeString(struct.body);
                oprot.writeFieldEnd();
            }
            // The stop marker ends the field list that the reader's loop waits for.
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

    static class TupleScheme extends lsdkb.lsdka.lsdka.a.d<Event> {
        @Override
        public void a(TProtocol prot, Event struct) throws TException {
            TTupleProtocol oprot = (TTupleProtocol) prot;
            // Bit i of the mask stands for field id i+1, and all seven flags go out first as a
            // 7-bit set. For example, with clientId and timestamp set, bits 0 and 4 go out, then
            // the bytes, then the i64.
            BitSet optionals = new BitSet();
            if (struct.isSetClientId()) optionals.set(0);
            if (struct.isSetSeq()) optionals.set(1);
            if (struct.type != null) optionals.set(2);
            if (struct.creatorId != null) optionals.set(3);
            if (struct.isSetTimestamp()) optionals.set(4);
            if (struct.memberId != null) optionals.set(5);
            if (struct.body != null) optionals.set(6);
            oprot.writeBitSet(optionals, 7);
            // Values follow in field-id order, for set bits only; the reader depends on this
            // order.
            if (struct.isSetClientId()) {
                oprot.writeBinary(struct.clientId);
            }
            if (struct.isSetSeq()) {
                oprot.writeI32(struct.seq);
            }
            if (struct.type != null) oprot.writeI32(struct.type.getValue());
            if (struct.creatorId != null) oprot.writeString(struct.creatorId);
            if (struct.isSetTimestamp()) oprot.writeI64(struct.timestamp);
            if (struct.memberId != null) oprot.writeString(struct.memberId);
            if (struct.body != null) oprot.writeString(struct.body);
        }

        @Override
        public void b(TProtocol prot, Event struct) throws TException {
            TTupleProtocol iprot = (TTupleProtocol) prot;
            // Must read the same 7-bit mask width and then the values in the writer's order, since
            // no field ids are sent.
            BitSet incoming = iprot.readBitSet(7);
            if (incoming.get(0)) {
                struct.clientId = iprot.readBinary();
                struct.setClientIdIsSet(true);
            }
            if (incoming.get(1)) {
                struct.seq = iprot.readI32();
                struct.setSeqIsSet(true);
            }
            // Unknown type values become null here as well.
            if (incoming.get(2)) struct.type = EventType.findByValue(iprot.readI32());
            if (incoming.get(3)) struct.creatorId = iprot.readString();
            // setTimestamp sets bit 1 along with the value.
            if (incoming.get(4)) struct.setTimestamp(iprot.readI64());
            if (incoming.get(5)) struct.memberId = iprot.readString();
            if (incoming.get(6)) struct.body = iprot.readString();
        }
    }

    // Keyed by the scheme class a protocol returns from getScheme(), and used by a and b to choose
    // the standard or tuple encoding.
    private static final Map<Class<? extends org.apache.thrift.scheme.IScheme>, lsdkb.lsdka.lsdka.a.b> schemes = new HashMap<Class<? extends org.apache.thrift.scheme.IScheme>, lsdkb.lsdka.lsdka.a.b>();
    static {
        schemes.put(org.apache.thrift.scheme.StandardScheme.class, new StandardSchemeFactory());
        schemes.put(org.apache.thrift.scheme.TupleScheme.class, new TupleSchemeFactory());
    }
}
