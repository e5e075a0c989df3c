/*
 * Holds one identity record as a Thrift struct with a required user id and an optional display
 * name, where a field counts as set exactly when it is non-null. Reading and writing go through a
 * and b, which look up a scheme factory by the protocol's scheme class and hand the struct to a
 * fresh scheme. The standard scheme writes tagged fields and validates on both read and write,
 * while the tuple scheme writes the user id, a one-bit presence mask and then the display name if
 * present. Java serialization is routed through the compact protocol, so it follows the standard
 * scheme's rules.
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
 * A user's identity as the identity service holds it.
 */
@SuppressWarnings({ "unchecked", "rawtypes" })
public class Identity implements java.io.Serializable, Cloneable, Comparable, lsdkb.lsdka.lsdka.c {
    // Name passed to writeStructBegin by the standard scheme; the field descriptors below carry
    // Thrift type 11 (STRING) and the ids that StandardScheme.b switches on and _Fields lists, so
    // all three must change together.
    static final TStruct STRUCT_DESC = new TStruct("Identity");
    static final TField USER_ID_FIELD_DESC = new TField("user_id", (byte) 11, (short) 1);
    static final TField DISPLAY_NAME_FIELD_DESC = new TField("display_name", (byte) 11, (short) 2);

    // Required: validate throws TProtocolException when this is null, and both standard-scheme
    // paths call validate.
    public String userId; // required
    // Optional: null means absent, and both schemes then leave it off the wire.
    public String displayName; // optional

    /** The fields of this struct, with their thrift ids. */
    public enum _Fields {
        USER_ID((short) 1, "user_id"), DISPLAY_NAME((short) 2, "display_name");

        private final short thriftId;
        private final String fieldName;

        _Fields(short thriftId, String fieldName) {
            this.thriftId = thriftId;
            this.fieldName = fieldName;
        }

        /**
         * Linear scan over the constants; an unknown id such as 3 yields null rather than an
         * exception.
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

    // Unmodifiable EnumMap from each field to its metadata entry, filled once in the static block
    // below.
    public static final Map<_Fields, lsdkb.lsdka.lsdka.lsdka.b> metaDataMap;
    static {
        Map<_Fields, lsdkb.lsdka.lsdka.lsdka.b> tmpMap = new EnumMap<_Fields, lsdkb.lsdka.lsdka.lsdka.b>(_Fields.class);
        tmpMap.put(_Fields.USER_ID, new lsdkb.lsdka.lsdka.lsdka.b("user_id", (byte) 1, new org.apache.thrift.meta_data.FieldValueMetaData((byte) 11)));
        tmpMap.put(_Fields.DISPLAY_NAME, new lsdkb.lsdka.lsdka.lsdka.b("display_name", (byte) 2, new org.apache.thrift.meta_data.FieldValueMetaData((byte) 11)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        lsdkb.lsdka.lsdka.lsdka.b.a(Identity.class, metaDataMap);
    }

    public Identity() {
    }

    /** Performs a deep copy on other. */
    public Identity(Identity other) {
        // Strings are immutable, so copying the references gives an independent struct; a null
        // field on other stays null, keeping it unset here too.
        if (other.userId != null) {
            this.userId = other.userId;
        }
        if (other.displayName != null) {
            this.displayName = other.displayName;
        }
    }

    public boolean isSetUserId() {
        return this.userId != null;
    }

    // Passing true changes nothing because being set just means non-null; readers therefore assign
    // the field first and call this afterwards, and only false clears the value.
    public void setUserIdIsSet(boolean value) {
        if (!value) {
            this.userId = null;
        }
    }

    public boolean isSetDisplayName() {
        return this.displayName != null;
    }

    public void setDisplayNameIsSet(boolean value) {
        if (!value) {
            this.displayName = null;
        }
    }

    @Override
    public boolean equals(Object that) {
        // instanceof rejects null and unrelated types before the cast, so isEqualTo only sees an
        // Identity.
        return that instanceof Identity && isEqualTo((Identity) that);
    }

    public boolean isEqualTo(Identity that) {
        if (that == null) return false;
        // Presence is compared before value, so userId.equals is reached only when both sides hold
        // a user id; two unset user ids count as equal.
        if (this.isSetUserId() != that.isSetUserId()) return false;
        if (this.isSetUserId() && !this.userId.equals(that.userId)) return false;
        if (this.isSetDisplayName() != that.isSetDisplayName()) return false;
        if (this.isSetDisplayName() && !this.displayName.equals(that.displayName)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Hashes the same two values isEqualTo compares, so equal structs hash alike; the
        // ternaries yield null exactly when the field is null anyway.
        return Objects.hash(isSetUserId() ? userId : null, isSetDisplayName() ? displayName : null);
    }

    // Non-Identity arguments throw ClassCastException at the cast. Ordering is by user id, then
    // display name, and within each field an unset value sorts before a set one because Boolean
    // false precedes true; e.g. (null, x) < ("a", null) < ("a", "b").
    @Override
    public int compareTo(Object o) {
        Identity other = (Identity) o;
        int lastComparison;
        lastComparison = Boolean.valueOf(isSetUserId()).compareTo(other.isSetUserId());
        if (lastComparison != 0) return lastComparison;
        if (isSetUserId()) {
            // Reached only when both user ids are set, since the presence check above returned on
            // any mismatch.
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.userId, other.userId);
            if (lastComparison != 0) return lastComparison;
        }
        lastComparison = Boolean.valueOf(isSetDisplayName()).compareTo(other.isSetDisplayName());
        if (lastComparison != 0) return lastComparison;
        if (isSetDisplayName()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.displayName, other.displayName);
            if (lastComparison != 0) return lastComparison;
        }
        return 0;
    }

    // Reads this struct: the protocol's scheme class selects a factory in schemes and the new
    // scheme's b fills the fields; a scheme class missing from the map makes get return null and
    // the call throw NullPointerException.
    @Override
    public void a(TProtocol iprot) throws TException {
        schemes.get(iprot.getScheme()).b().b(iprot, this);
    }

    // Writes this struct through the scheme's a, mirroring a above.
    @Override
    public void b(TProtocol oprot) throws TException {
        schemes.get(oprot.getScheme()).b().a(oprot, this);
    }

    // user_id is printed even when null (as "null"), while display_name appears only when set,
    // e.g. Identity(user_id:u1, display_name:Ann) or Identity(user_id:u1).
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("Identity(");
        boolean first = true;
        if (!first) sb.append(", ");
        sb.append("user_id:");
        sb.append(this.userId);
        first = false;
        if (isSetDisplayName()) {
            if (!first) sb.append(", ");
            sb.append("display_name:");
            sb.append(this.displayName);
            first = false;
        }
        sb.append(")");
        return sb.toString();
    }

    // Only user_id is enforced; the message embeds toString so the offending struct shows in the
    // exception.
    public void validate() throws TException {
        if (userId == null) {
            throw new org.apache.thrift.protocol.TProtocolException("Required field 'user_id' was not present! Struct: " + toString());
        }
    }

    // The compact protocol selects the standard scheme, so an Identity without a user id fails
    // here with an IOException wrapping the TProtocolException.
    private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
        try {
            b(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
        } catch (TException te) {
            throw new java.io.IOException(te);
        }
    }

    // Reads the compact form written by writeObject; any TException, including a failed validate,
    // surfaces as IOException.
    private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
        try {
            a(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
        } catch (TException te) {
            throw new java.io.IOException(te);
        }
    }

    // Hands out a new StandardScheme on every a or b call; nothing is cached.
    static class StandardSchemeFactory implements lsdkb.lsdka.lsdka.a.b {
        @Override
        public StandardScheme b() {
            return new StandardScheme();
        }
    }

    static class StandardScheme extends lsdkb.lsdka.lsdka.a.c {
        /**
         * Consumes tagged fields until the stop field (type 0). A known id with an unexpected
         * type, or an unknown id, is skipped so unrecognized fields do not abort the read; a
         * repeated id overwrites the earlier value. validate runs only after the whole struct is
         * consumed.
         */
        @Override
        public void b(TProtocol iprot, lsdkb.lsdka.lsdka.c s) throws TException {
            Identity struct = (Identity) s;
            iprot.readStructBegin();
            while (true) {
                TField field = iprot.readFieldBegin();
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
                case 2: // DISPLAY_NAME
                    if (field.type == 11) {
                        struct.displayName = iprot.readString();
                        struct.setDisplayNameIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                default:
                    TProtocolUtil.skip(iprot, field.type);
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
            struct.validate();
        }

        /**
         * Validates before writing anything, so a null user id throws without emitting a partial
         * struct; only set fields are written, followed by the stop marker the reader loops on.
         */
        @Override
        public void a(TProtocol oprot, lsdkb.lsdka.lsdka.c s) throws TException {
            Identity struct = (Identity) s;
            struct.validate();
            oprot.writeStructBegin(STRUCT_DESC);
            if (struct.isSetUserId()) {
                oprot.writeFieldBegin(USER_ID_FIELD_DESC);
                oprot.writeString(struct.userId);
                oprot.writeFieldEnd();
            }
            if (struct.isSetDisplayName()) {
                oprot.writeFieldBegin(DISPLAY_NAME_FIELD_DESC);
                oprot.writeString(struct.displayName);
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

    // The tuple form carries no field ids or types, so reader and writer must keep the exact order
    // below.
    static class TupleScheme extends lsdkb.lsdka.lsdka.a.d<Identity> {
        /**
         * Writes user id, then a one-bit mask with bit 0 for display name, then the display name
         * if set; e.g. ("u1", "Ann") becomes "u1", mask {0}, "Ann". No validate call happens on
         * this path.
         */
        @Override
        public void a(TProtocol prot, Identity struct) throws TException {
            TTupleProtocol oprot = (TTupleProtocol) prot;
            oprot.writeString(struct.userId);
            BitSet optionals = new BitSet();
            if (struct.isSetDisplayName()) optionals.set(0);
            oprot.writeBitSet(optionals, 1);
            if (struct.isSetDisplayName()) {
                oprot.writeString(struct.displayName);
            }
        }

        /**
         * Mirrors the writer's order; the display name is read only when bit 0 of the mask is on,
         * otherwise the field keeps whatever value the struct already had.
         */
        @Override
        public void b(TProtocol prot, Identity struct) throws TException {
            TTupleProtocol iprot = (TTupleProtocol) prot;
            struct.userId = iprot.readString();
            struct.setUserIdIsSet(true);
            BitSet incoming = iprot.readBitSet(1);
            if (incoming.get(0)) {
                struct.displayName = iprot.readString();
                struct.setDisplayNameIsSet(true);
            }
        }
    }

    // Keyed by the class a protocol reports from getScheme; only the standard and tuple schemes
    // are registered, so a and b work only with protocols using those two.
    private static final Map<Class<? extends org.apache.thrift.scheme.IScheme>, lsdkb.lsdka.lsdka.a.b> schemes = new HashMap<Class<? extends org.apache.thrift.scheme.IScheme>, lsdkb.lsdka.lsdka.a.b>();
    static {
        schemes.put(org.apache.thrift.scheme.StandardScheme.class, new StandardSchemeFactory());
        schemes.put(org.apache.thrift.scheme.TupleScheme.class, new TupleSchemeFactory());
    }
}
