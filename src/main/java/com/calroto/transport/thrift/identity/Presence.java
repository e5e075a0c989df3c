/*
 * Carries a required user id plus an optional status and an optional last-seen time, and converts
 * them to and from Thrift protocols. Object fields count as set when non-null, while the primitive
 * lastSeenAt keeps its set flag in bit 0 of __isset_bitfield, so its stored value and its flag can
 * diverge. validate rejects a missing user id and runs before every standard write and after every
 * standard read. a and b route reads and writes through the static schemes map to either the
 * tagged standard scheme or the compact tuple scheme, and Java serialization uses the compact
 * protocol through the same path.
 */
package com.calroto.transport.thrift.identity;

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
 * A user's presence: the status they set and when they were last seen (ms since the epoch).
 */
@SuppressWarnings({ "unchecked", "rawtypes" })
public class Presence implements java.io.Serializable, Cloneable, Comparable, lsdkb.lsdka.lsdka.c {
    static final TStruct STRUCT_DESC = new TStruct("Presence");
    static final TField USER_ID_FIELD_DESC = new TField("user_id", (byte) 11, (short) 1);
    static final TField STATUS_FIELD_DESC = new TField("status", (byte) 8, (short) 2);
    // Id 3 with the 64-bit integer type, matching the readI64 the standard reader performs for
    // this id.
    static final TField LAST_SEEN_AT_FIELD_DESC = new TField("last_seen_at", (byte) 10, (short) 3);

    public String userId; // required
    public Status status; // optional
    public long lastSeenAt; // optional
    // Index of lastSeenAt's flag inside __isset_bitfield; a primitive long can't be null, so its
    // set state lives in this bit instead.
    private static final int __LASTSEENAT_ISSET_ID = 0;
    private byte __isset_bitfield = 0;

    /** The fields of this struct, with their thrift ids. */
    public enum _Fields {
        USER_ID((short) 1, "user_id"), STATUS((short) 2, "status"), LAST_SEEN_AT((short) 3, "last_seen_at");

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
        tmpMap.put(_Fields.USER_ID, new lsdkb.lsdka.lsdka.lsdka.b("user_id", (byte) 1, new org.apache.thrift.meta_data.FieldValueMetaData((byte) 11)));
        tmpMap.put(_Fields.STATUS, new lsdkb.lsdka.lsdka.lsdka.b("status", (byte) 2, new lsdkb.lsdka.lsdka.lsdka.a_2((byte) 16, Status.class)));
        tmpMap.put(_Fields.LAST_SEEN_AT, new lsdkb.lsdka.lsdka.lsdka.b("last_seen_at", (byte) 2, new org.apache.thrift.meta_data.FieldValueMetaData((byte) 10)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        lsdkb.lsdka.lsdka.lsdka.b.a(Presence.class, metaDataMap);
    }

    public Presence() {
    }

    /** Performs a deep copy on other. */
    public Presence(String userId, Status status) {
        // Leaves lastSeenAt unset: its flag bit stays clear even though the field holds 0.
        this();
        this.userId = userId;
        this.status = status;
    }

    public Presence(Presence other) {
        // The flag byte is copied whole, so lastSeenAt keeps its set or unset state; the userId
        // String and the status value are assigned by reference.
        __isset_bitfield = other.__isset_bitfield;
        if (other.userId != null) {
            this.userId = other.userId;
        }
        if (other.status != null) {
            this.status = other.status;
        }
        // Copied even when unset, so a later setLastSeenAtIsSet(true) on the copy exposes the same
        // stored number as the source.
        this.lastSeenAt = other.lastSeenAt;
    }

    public boolean isSetUserId() {
        return this.userId != null;
    }

    public void setUserIdIsSet(boolean value) {
        if (!value) {
            this.userId = null;
        }
    }

    public boolean isSetStatus() {
        return this.status != null;
    }

    public void setStatusIsSet(boolean value) {
        if (!value) {
            this.status = null;
        }
    }

    public Status getStatus() {
        return this.status;
    }

    public Presence setStatus(Status status) {
        this.status = status;
        // Passing null leaves status null and unset; a non-null value is already set by the
        // assignment above, making the true branch a no-op.
        setStatusIsSet(status != null);
        return this;
    }

    public boolean isSetLastSeenAt() {
        return org.apache.thrift.EncodingUtils.testBit(__isset_bitfield, __LASTSEENAT_ISSET_ID);
    }

    // Clearing the flag leaves lastSeenAt's stored number in place; isEqualTo, hashCode, compareTo
    // and both writers then ignore it.
    public void setLastSeenAtIsSet(boolean value) {
        __isset_bitfield = org.apache.thrift.EncodingUtils.setBit(__isset_bitfield, __LASTSEENAT_ISSET_ID, value);
    }

    public long getLastSeenAt() {
        return this.lastSeenAt;
    }

    public Presence setLastSeenAt(long lastSeenAt) {
        this.lastSeenAt = lastSeenAt;
        // Sets the flag even for 0, so an explicit zero is distinguishable from a time that was
        // never set.
        setLastSeenAtIsSet(true);
        return this;
    }

    @Override
    public boolean equals(Object that) {
        return that instanceof Presence && isEqualTo((Presence) that);
    }

    public boolean isEqualTo(Presence that) {
        if (that == null) return false;
        if (this.isSetUserId() != that.isSetUserId()) return false;
        if (this.isSetUserId() && !this.userId.equals(that.userId)) return false;
        if (this.isSetStatus() != that.isSetStatus()) return false;
        if (this.isSetStatus() && !this.status.equals(that.status)) return false;
        if (this.isSetLastSeenAt() != that.isSetLastSeenAt()) return false;
        // Values are compared only when both flags are set; with both unset, differing stale
        // numbers such as 5 and 9 still count as equal.
        if (this.isSetLastSeenAt() && this.lastSeenAt != that.lastSeenAt) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // lastSeenAt is boxed only when its flag is set, so a cleared flag hashes like a fresh
        // instance whatever number is stored.
        return Objects.hash(isSetUserId() ? userId : null, isSetStatus() ? status : null, isSetLastSeenAt() ? lastSeenAt : null);
    }

    @Override
    public int compareTo(Object o) {
        Presence other = (Presence) o;
        int lastComparison;
        // Fields are compared in id order, each first by set state (unset before set) and then by
        // value; the first difference decides.
        lastComparison = Boolean.valueOf(isSetUserId()).compareTo(other.isSetUserId());
        if (lastComparison != 0) return lastComparison;
        if (isSetUserId()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.userId, other.userId);
            if (lastComparison != 0) return lastComparison;
        }
        lastComparison = Boolean.valueOf(isSetStatus()).compareTo(other.isSetStatus());
        if (lastComparison != 0) return lastComparison;
        if (isSetStatus()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.status, other.status);
            if (lastComparison != 0) return lastComparison;
        }
        lastComparison = Boolean.valueOf(isSetLastSeenAt()).compareTo(other.isSetLastSeenAt());
        if (lastComparison != 0) return lastComparison;
        if (isSetLastSeenAt()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.lastSeenAt, other.lastSeenAt);
            if (lastComparison != 0) return lastComparison;
        }
        return 0;
    }

    @Override
    public void a(TProtocol iprot) throws TException {
        // Reads into this instance; with the standard scheme, fields absent from the input keep
        // whatever values the instance already held.
        schemes.get(iprot.getScheme()).b().b(iprot, this);
    }

    @Override
    public void b(TProtocol oprot) throws TException {
        schemes.get(oprot.getScheme()).b().a(oprot, this);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("Presence(");
        boolean first = true;
        // user_id is printed unconditionally, as the literal null when missing, which is the text
        // validate's exception message carries.
        if (!first) sb.append(", ");
        sb.append("user_id:");
        sb.append(this.userId);
        first = false;
        if (isSetStatus()) {
            if (!first) sb.append(", ");
            sb.append("status:");
            sb.append(this.status);
            first = false;
        }
        if (isSetLastSeenAt()) {
            if (!first) sb.append(", ");
            sb.append("last_seen_at:");
            sb.append(this.lastSeenAt);
            first = false;
        }
        sb.append(")");
        return sb.toString();
    }

    public void validate() throws TException {
        // Because the standard writer calls this first, a Presence without a user id can't be
        // written with that scheme, and a standard read lacking field 1 throws only after
        // consuming the whole struct.
        if (userId == null) {
            throw new org.apache.thrift.protocol.TProtocolException("Required field 'user_id' was not present! Struct: " + toString());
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
            // Starts from a clear flag byte so only a last-seen time actually present in the
            // stream marks the field set.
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
            Presence struct = (Presence) s;
            iprot.readStructBegin();
            while (true) {
                TField field = iprot.readFieldBegin();
                // Type 0 is the stop marker that ends the field loop.
                if (field.type == 0) break;
                switch (field.id) {
                case 1: // USER_ID
                    if (field.type == 11) {
                        struct.userId = iprot.readString();
                        struct.setUserIdIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 2: // STATUS
                    if (field.type == 8) {
                        // setStatusIsSet(true) changes nothing here, so whether status counts as
                        // set depends only on whether Status.findByValue returned a non-null
                        // value.
                        struct.status = Status.findByValue(iprot.readI32());
                        struct.setStatusIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 3: // LAST_SEEN_AT
                    if (field.type == 10) {
                        struct.lastSeenAt = iprot.readI64();
                        struct.setLastSeenAtIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                // Ids other than 1 to 3, and known ids with the wrong wire type above, are skipped
                // and leave their fields untouched.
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
            Presence struct = (Presence) s;
            struct.validate();
            oprot.writeStructBegin(STRUCT_DESC);
            if (struct.isSetUserId()) {
                oprot.writeFieldBegin(USER_ID_FIELD_DESC);
                oprot.writeString(struct.userId);
                oprot.writeFieldEnd();
            }
            if (struct.isSetStatus()) {
                oprot.writeFieldBegin(STATUS_FIELD_DESC);
                // Status goes out as the integer from getValue, the same integer findByValue
                // receives on read.
                oprot.writeI32(struct.status.getValue());
                oprot.writeFieldEnd();
            }
            if (struct.isSetLastSeenAt()) {
                oprot.writeFieldBegin(LAST_SEEN_AT_FIELD_DESC);
                oprot.writeI64(struct.lastSeenAt);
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

    static class TupleScheme extends lsdkb.lsdka.lsdka.a.d<Presence> {
        @Override
        public void a(TProtocol prot, Presence struct) throws TException {
            TTupleProtocol oprot = (TTupleProtocol) prot;
            // The required user id goes first with no presence bit; the tuple form assumes it is
            // always there.
            oprot.writeString(struct.userId);
            BitSet optionals = new BitSet();
            if (struct.isSetStatus()) optionals.set(0);
            if (struct.isSetLastSeenAt()) optionals.set(1);
            // Width 2: bit 0 for status, bit 1 for lastSeenAt; for example a Presence with only
            // lastSeenAt set writes just bit 1 and then the 64-bit value.
            oprot.writeBitSet(optionals, 2);
            if (struct.isSetStatus()) {
                oprot.writeI32(struct.status.getValue());
            }
            if (struct.isSetLastSeenAt()) {
                oprot.writeI64(struct.lastSeenAt);
            }
        }

        @Override
        public void b(TProtocol prot, Presence struct) throws TException {
            TTupleProtocol iprot = (TTupleProtocol) prot;
            // Mirrors the writer: user id first, then the 2-bit set, then status and last-seen
            // values in bit order; any other order misaligns the stream.
            struct.userId = iprot.readString();
            struct.setUserIdIsSet(true);
            BitSet incoming = iprot.readBitSet(2);
            if (incoming.get(0)) {
                struct.status = Status.findByValue(iprot.readI32());
                struct.setStatusIsSet(true);
            }
            if (incoming.get(1)) {
                struct.lastSeenAt = iprot.readI64();
                struct.setLastSeenAtIsSet(true);
            }
        }
    }

    // Populated once in the static block below; a and b look up the factory by the protocol's
    // scheme class.
    private static final Map<Class<? extends org.apache.thrift.scheme.IScheme>, lsdkb.lsdka.lsdka.a.b> schemes = new HashMap<Class<? extends org.apache.thrift.scheme.IScheme>, lsdkb.lsdka.lsdka.a.b>();
    static {
        schemes.put(org.apache.thrift.scheme.StandardScheme.class, new StandardSchemeFactory());
        schemes.put(org.apache.thrift.scheme.TupleScheme.class, new TupleSchemeFactory());
    }
}
