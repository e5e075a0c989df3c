/*
 * Carries one user mutation, made of an optional binary stream id, an int sequence number and a
 * MutationTarget, and reads and writes it through Thrift protocols. Presence of seq is bit 0 of
 * __isset_bitfield, while the stream id and the target count as present when non-null. Methods a
 * and b pick a scheme from schemes by the protocol's scheme class. The standard scheme sends
 * tagged fields closed by a stop marker and skips what it doesn't know, and the tuple scheme sends
 * a three-bit presence mask followed by the present values in id order. The target travels as its
 * getValue int and comes back through MutationTarget.findByValue.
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
 * A user's change to an event or a stream, kept in the stream's order by seq.
 */
@SuppressWarnings({ "unchecked", "rawtypes" })
public class SyncUserMutation implements java.io.Serializable, Cloneable, Comparable, lsdkb.lsdka.lsdka.c {
    static final TStruct STRUCT_DESC = new TStruct("SyncUserMutation");
    // Ids 1 to 3, with wire types binary (11), i32 (8) and i32 (8); the target is sent as an int,
    // so its descriptor carries the i32 type.
    static final TField STREAM_ID_FIELD_DESC = new TField("stream_id", (byte) 11, (short) 1);
    static final TField SEQ_FIELD_DESC = new TField("seq", (byte) 8, (short) 2);
    static final TField TARGET_FIELD_DESC = new TField("target", (byte) 8, (short) 3);

    // Its content is the bytes between the buffer's position and limit, and those are what equals
    // and hashCode compare.
    public ByteBuffer streamId; // optional
    // Holds 0 until set; only isSetSeq tells a real 0 apart from an unset one.
    public int seq; // optional
    public MutationTarget target; // optional
    private static final int __SEQ_ISSET_ID = 0;
    private byte __isset_bitfield = 0;

    /** The fields of this struct, with their thrift ids. */
    public enum _Fields {
        STREAM_ID((short) 1, "stream_id"), SEQ((short) 2, "seq"), TARGET((short) 3, "target");

        private final short thriftId;
        private final String fieldName;

        _Fields(short thriftId, String fieldName) {
            this.thriftId = thriftId;
            this.fieldName = fieldName;
        }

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
        tmpMap.put(_Fields.STREAM_ID, new lsdkb.lsdka.lsdka.lsdka.b("stream_id", (byte) 2, new org.apache.thrift.meta_data.FieldValueMetaData((byte) 11, true)));
        tmpMap.put(_Fields.SEQ, new lsdkb.lsdka.lsdka.lsdka.b("seq", (byte) 2, new org.apache.thrift.meta_data.FieldValueMetaData((byte) 8)));
        tmpMap.put(_Fields.TARGET, new lsdkb.lsdka.lsdka.lsdka.b("target", (byte) 2, new lsdkb.lsdka.lsdka.lsdka.a_2((byte) 16, MutationTarget.class)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        lsdkb.lsdka.lsdka.lsdka.b.a(SyncUserMutation.class, metaDataMap);
    }

    public SyncUserMutation() {
    }

    /** Performs a deep copy on other. */
    public SyncUserMutation(SyncUserMutation other) {
        __isset_bitfield = other.__isset_bitfield;
        if (other.streamId != null) {
            // copyBinary gives the copy its own buffer, so a change to one object's bytes doesn't
            // reach the other.
            this.streamId = org.apache.thrift.TBaseHelper.copyBinary(other.streamId);
        }
        this.seq = other.seq;
        if (other.target != null) {
            // The target value is shared rather than copied.
            this.target = other.target;
        }
    }

    public boolean isSetStreamId() {
        return this.streamId != null;
    }

    // Passing true does nothing; false drops the buffer.
    public void setStreamIdIsSet(boolean value) {
        if (!value) {
            this.streamId = null;
        }
    }

    public boolean isSetSeq() {
        return org.apache.thrift.EncodingUtils.testBit(__isset_bitfield, __SEQ_ISSET_ID);
    }

    // Only this bit marks seq as present, so assigning the public field directly leaves seq unset
    // and writers omit it.
    public void setSeqIsSet(boolean value) {
        __isset_bitfield = org.apache.thrift.EncodingUtils.setBit(__isset_bitfield, __SEQ_ISSET_ID, value);
    }

    public int getSeq() {
        return this.seq;
    }

    public SyncUserMutation setSeq(int seq) {
        this.seq = seq;
        setSeqIsSet(true);
        return this;
    }

    public boolean isSetTarget() {
        return this.target != null;
    }

    public void setTargetIsSet(boolean value) {
        if (!value) {
            this.target = null;
        }
    }

    public MutationTarget getTarget() {
        return this.target;
    }

    // Null clears the target; any other value is stored as given.
    public SyncUserMutation setTarget(MutationTarget target) {
        this.target = target;
        setTargetIsSet(target != null);
        return this;
    }

    @Override
    public boolean equals(Object that) {
        return that instanceof SyncUserMutation && isEqualTo((SyncUserMutation) that);
    }

    // Unset fields are passed over after the presence check, so two mutations with seq unset are
    // equal whatever seq holds. Stream ids compare by their remaining bytes, not by buffer
    // identity.
    public boolean isEqualTo(SyncUserMutation that) {
        if (that == null) return false;
        if (this.isSetStreamId() != that.isSetStreamId()) return false;
        if (this.isSetStreamId() && !this.streamId.equals(that.streamId)) return false;
        if (this.isSetSeq() != that.isSetSeq()) return false;
        if (this.isSetSeq() && this.seq != that.seq) return false;
        if (this.isSetTarget() != that.isSetTarget()) return false;
        if (this.isSetTarget() && !this.target.equals(that.target)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Unset fields contribute null, so objects that isEqualTo calls equal also hash alike.
        return Objects.hash(isSetStreamId() ? streamId : null, isSetSeq() ? seq : null, isSetTarget() ? target : null);
    }

    @Override
    public int compareTo(Object o) {
        // The order is stream id, then seq, then target, and at each step an unset field sorts
        // first. With equal stream ids, seq 4 against seq 9 gives a negative result and target is
        // never compared.
        SyncUserMutation other = (SyncUserMutation) o;
        int lastComparison;
        lastComparison = Boolean.valueOf(isSetStreamId()).compareTo(other.isSetStreamId());
        if (lastComparison != 0) return lastComparison;
        if (isSetStreamId()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.streamId, other.streamId);
            if (lastComparison != 0) return lastComparison;
        }
        lastComparison = Boolean.valueOf(isSetSeq()).compareTo(other.isSetSeq());
        if (lastComparison != 0) return lastComparison;
        if (isSetSeq()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.seq, other.seq);
            if (lastComparison != 0) return lastComparison;
        }
        lastComparison = Boolean.valueOf(isSetTarget()).compareTo(other.isSetTarget());
        if (lastComparison != 0) return lastComparison;
        if (isSetTarget()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.target, other.target);
            if (lastComparison != 0) return lastComparison;
        }
        return 0;
    }

    @Override
    public void a(TProtocol iprot) throws TException {
        // Looks up the factory for the protocol's scheme class and lets a fresh scheme's b fill
        // this object.
        schemes.get(iprot.getScheme()).b().b(iprot, this);
    }

    @Override
    public void b(TProtocol oprot) throws TException {
        // Same lookup as the read, but calls the scheme's a to write this object.
        schemes.get(oprot.getScheme()).b().a(oprot, this);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("SyncUserMutation(");
        // Lists only set fields in id order, separated by commas; with just seq 7 set the result
        // is SyncUserMutation(seq:7).
        boolean first = true;
        if (isSetStreamId()) {
            if (!first) sb.append(", ");
            sb.append("stream_id:");
            if (this.streamId == null) sb.append("null"); else org.apache.thrift.TBaseHelper.toString(this.streamId, sb);
            first = false;
        }
        if (isSetSeq()) {
            if (!first) sb.append(", ");
            sb.append("seq:");
            sb.append(this.seq);
            first = false;
        }
        if (isSetTarget()) {
            if (!first) sb.append(", ");
            sb.append("target:");
            sb.append(this.target);
            first = false;
        }
        sb.append(")");
        return sb.toString();
    }

    // With an empty body, the call made around each standard read and write never fails.
    public void validate() throws TException {
    }

    private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
        try {
            // Java serialization stores the compact Thrift encoding, written by the standard
            // scheme; a TException is wrapped so only IOException leaves the method.
            b(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
        } catch (TException te) {
            throw new java.io.IOException(te);
        }
    }

    private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
        try {
            // Clears the presence bits first, so seq counts as set only if the stream holds it.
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
            SyncUserMutation struct = (SyncUserMutation) s;
            iprot.readStructBegin();
            while (true) {
                TField field = iprot.readFieldBegin();
                // Stops at the stop marker (type 0); fields may come in any order, and a later
                // copy of a field overwrites an earlier one.
                if (field.type == 0) break;
                switch (field.id) {
                case 1: // STREAM_ID
                    if (field.type == 11) {
                        // Any non-null buffer returned here counts as a set stream id.
                        struct.streamId = iprot.readBinary();
                        struct.setStreamIdIsSet(true);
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
                case 3: // TARGET
                    if (field.type == 8) {
                        // Target counts as set only if findByValue returns non-null, since
                        // setTargetIsSet(true) changes nothing by itself.
                        struct.target = MutationTarget.findByValue(iprot.readI32());
                        struct.setTargetIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                default:
                    // Unknown ids, and known ids with the wrong type above, are skipped so the
                    // read can go on.
                    TProtocolUtil.skip(iprot, field.type);
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
            struct.validate();
        }

        @Override
        public void a(TProtocol oprot, lsdkb.lsdka.lsdka.c s) throws TException {
            SyncUserMutation struct = (SyncUserMutation) s;
            // Writes only set fields, in id order, then the stop marker that ends the reader's
            // loop.
            struct.validate();
            oprot.writeStructBegin(STRUCT_DESC);
            if (struct.isSetStreamId()) {
                oprot.writeFieldBegin(STREAM_ID_FIELD_DESC);
                oprot.writeBinary(struct.streamId);
                oprot.writeFieldEnd();
            }
            if (struct.isSetSeq()) {
                oprot.writeFieldBegin(SEQ_FIELD_DESC);
                oprot.writeI32(struct.seq);
                oprot.writeFieldEnd();
            }
            if (struct.isSetTarget()) {
                oprot.writeFieldBegin(TARGET_FIELD_DESC);
                // Sends the target's int value, which findByValue on the reading side maps back to
                // the constant.
                oprot.writeI32(struct.target.getValue());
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

    static class TupleScheme extends lsdkb.lsdka.lsdka.a.d<SyncUserMutation> {
        @Override
        public void a(TProtocol prot, SyncUserMutation struct) throws TException {
            TTupleProtocol oprot = (TTupleProtocol) prot;
            // The tuple form has no ids or types, only a 3-bit mask and then the values of set
            // fields in id order. For example, a stream id and a target without seq give bits 0
            // and 2, then the binary, then the target's int.
            BitSet optionals = new BitSet();
            if (struct.isSetStreamId()) optionals.set(0);
            if (struct.isSetSeq()) optionals.set(1);
            if (struct.isSetTarget()) optionals.set(2);
            oprot.writeBitSet(optionals, 3);
            if (struct.isSetStreamId()) {
                oprot.writeBinary(struct.streamId);
            }
            if (struct.isSetSeq()) {
                oprot.writeI32(struct.seq);
            }
            if (struct.isSetTarget()) {
                oprot.writeI32(struct.target.getValue());
            }
        }

        @Override
        public void b(TProtocol prot, SyncUserMutation struct) throws TException {
            TTupleProtocol iprot = (TTupleProtocol) prot;
            // Must read the same 3-bit width that a wrote; a field whose bit is clear keeps its
            // earlier value in struct.
            BitSet incoming = iprot.readBitSet(3);
            if (incoming.get(0)) {
                struct.streamId = iprot.readBinary();
                struct.setStreamIdIsSet(true);
            }
            if (incoming.get(1)) {
                struct.seq = iprot.readI32();
                struct.setSeqIsSet(true);
            }
            if (incoming.get(2)) {
                struct.target = MutationTarget.findByValue(iprot.readI32());
                struct.setTargetIsSet(true);
            }
        }
    }

    // Keyed by the scheme class a protocol reports: TTupleProtocol reports TupleScheme, while the
    // others, the compact one included, report the standard scheme.
    private static final Map<Class<? extends org.apache.thrift.scheme.IScheme>, lsdkb.lsdka.lsdka.a.b> schemes = new HashMap<Class<? extends org.apache.thrift.scheme.IScheme>, lsdkb.lsdka.lsdka.a.b>();
    static {
        schemes.put(org.apache.thrift.scheme.StandardScheme.class, new StandardSchemeFactory());
        schemes.put(org.apache.thrift.scheme.TupleScheme.class, new TupleSchemeFactory());
    }
}
