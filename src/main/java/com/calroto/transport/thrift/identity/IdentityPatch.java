/*
 * Holds a batch of layer patches for one user as a Thrift struct with a required user id and an
 * optional list of LayerPatch elements, a field being set exactly when non-null. a and b pick a
 * scheme factory by the protocol's scheme class; the standard scheme writes tagged fields with a
 * list header and validates on both read and write, while the tuple scheme writes the user id, a
 * one-bit presence mask and then a count followed by the elements. Equality and hashing work on
 * the list element by element, in order. Java serialization goes through the compact protocol and
 * so through the standard scheme.
 */
package com.calroto.transport.thrift.identity;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TTupleProtocol;

/**
 * Changes to one user's identity, as layer patches on its properties.
 */
@SuppressWarnings({ "unchecked", "rawtypes" })
public class IdentityPatch implements java.io.Serializable, Cloneable, Comparable, lsdkb.lsdka.lsdka.c {
    // Field descriptors carry Thrift type 11 (STRING) for the user id and 15 (LIST) for patches,
    // with the ids the readers switch on; changing one requires changing _Fields and both schemes.
    static final TStruct STRUCT_DESC = new TStruct("IdentityPatch");
    static final TField USER_ID_FIELD_DESC = new TField("user_id", (byte) 11, (short) 1);
    static final TField PATCHES_FIELD_DESC = new TField("patches", (byte) 15, (short) 2);

    // Required: validate rejects null, and both standard-scheme paths call it.
    public String userId; // required
    // Optional: null means absent, while an empty list is set and is written as a zero-length
    // list.
    public List<com.calroto.transport.thrift.sync.LayerPatch> patches; // optional

    /** The fields of this struct, with their thrift ids. */
    public enum _Fields {
        USER_ID((short) 1, "user_id"), PATCHES((short) 2, "patches");

        private final short thriftId;
        private final String fieldName;

        _Fields(short thriftId, String fieldName) {
            this.thriftId = thriftId;
            this.fieldName = fieldName;
        }

        /**
         * Linear scan; ids other than 1 and 2 yield null.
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

    // Unmodifiable EnumMap filled once below; the patches entry is built with list type 15 and
    // element type 12 (STRUCT) naming LayerPatch.
    public static final Map<_Fields, lsdkb.lsdka.lsdka.lsdka.b> metaDataMap;
    static {
        Map<_Fields, lsdkb.lsdka.lsdka.lsdka.b> tmpMap = new EnumMap<_Fields, lsdkb.lsdka.lsdka.lsdka.b>(_Fields.class);
        tmpMap.put(_Fields.USER_ID, new lsdkb.lsdka.lsdka.lsdka.b("user_id", (byte) 1, new org.apache.thrift.meta_data.FieldValueMetaData((byte) 11)));
        tmpMap.put(_Fields.PATCHES, new lsdkb.lsdka.lsdka.lsdka.b("patches", (byte) 2, new org.apache.thrift.meta_data.ListMetaData((byte) 15, new lsdkb.lsdka.lsdka.lsdka.g((byte) 12, com.calroto.transport.thrift.sync.LayerPatch.class))));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        lsdkb.lsdka.lsdka.lsdka.b.a(IdentityPatch.class, metaDataMap);
    }

    public IdentityPatch() {
    }

    /** Performs a deep copy on other. */
    public IdentityPatch(IdentityPatch other) {
        // The user id string is shared, being immutable, but the list is rebuilt at the same
        // capacity with each element passed through LayerPatch's copy constructor, so adding to or
        // removing from other's list does not reach this one; an empty list stays empty and set.
        if (other.userId != null) {
            this.userId = other.userId;
        }
        if (other.patches != null) {
            this.patches = new ArrayList<com.calroto.transport.thrift.sync.LayerPatch>(other.patches.size());
            for (com.calroto.transport.thrift.sync.LayerPatch patch : other.patches) {
                this.patches.add(new com.calroto.transport.thrift.sync.LayerPatch(patch));
            }
        }
    }

    public boolean isSetUserId() {
        return this.userId != null;
    }

    public void setUserIdIsSet(boolean value) {
        if (!value) {
            this.userId = null;
        }
    }

    public boolean isSetPatches() {
        return this.patches != null;
    }

    // false clears the list; true does nothing, since set just means non-null.
    public void setPatchesIsSet(boolean value) {
        if (!value) {
            this.patches = null;
        }
    }

    @Override
    public boolean equals(Object that) {
        // instanceof rejects null and other types before deepEquals runs.
        return that instanceof IdentityPatch && deepEquals((IdentityPatch) that);
    }

    public boolean deepEquals(IdentityPatch that) {
        if (that == null) return false;
        if (this.isSetUserId() != that.isSetUserId()) return false;
        if (this.isSetUserId() && !this.userId.equals(that.userId)) return false;
        // Presence is compared before content, so a null list and an empty one are unequal; set
        // lists are compared with List.equals, which is order-sensitive and uses LayerPatch equals
        // per element.
        if (this.isSetPatches() != that.isSetPatches()) return false;
        if (this.isSetPatches() && !this.patches.equals(that.patches)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Hashes the same values deepEquals compares, with List.hashCode folding in each element
        // in order, so equal patches hash alike.
        return Objects.hash(isSetUserId() ? userId : null, isSetPatches() ? patches : null);
    }

    // Throws ClassCastException for non-IdentityPatch arguments; orders by user id, then patches,
    // with an unset field sorting before a set one because Boolean false precedes true.
    @Override
    public int compareTo(Object o) {
        IdentityPatch other = (IdentityPatch) o;
        int lastComparison;
        lastComparison = Boolean.valueOf(isSetUserId()).compareTo(other.isSetUserId());
        if (lastComparison != 0) return lastComparison;
        if (isSetUserId()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.userId, other.userId);
            if (lastComparison != 0) return lastComparison;
        }
        lastComparison = Boolean.valueOf(isSetPatches()).compareTo(other.isSetPatches());
        if (lastComparison != 0) return lastComparison;
        if (isSetPatches()) {
            // List ordering is delegated to TBaseHelper and is reached only when both lists are
            // set.
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.patches, other.patches);
            if (lastComparison != 0) return lastComparison;
        }
        return 0;
    }

    // Selects the scheme factory by the protocol's scheme class and reads through the new scheme's
    // b; an unregistered scheme class makes the lookup return null and the call throw
    // NullPointerException.
    @Override
    public void a(TProtocol iprot) throws TException {
        schemes.get(iprot.getScheme()).b().b(iprot, this);
    }

    // Writes through the scheme's a, mirroring a above.
    @Override
    public void b(TProtocol oprot) throws TException {
        schemes.get(oprot.getScheme()).b().a(oprot, this);
    }

    // user_id is printed even when null; patches appear through List.toString only when set, e.g.
    // IdentityPatch(user_id:u1, patches:[...]).
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("IdentityPatch(");
        boolean first = true;
        if (!first) sb.append(", ");
        sb.append("user_id:");
        sb.append(this.userId);
        first = false;
        if (isSetPatches()) {
            if (!first) sb.append(", ");
            sb.append("patches:");
            sb.append(this.patches);
            first = false;
        }
        sb.append(")");
        return sb.toString();
    }

    // Only user_id is checked; a null or empty patches list passes.
    public void validate() throws TException {
        if (userId == null) {
            throw new org.apache.thrift.protocol.TProtocolException("Required field 'user_id' was not present! Struct: " + toString());
        }
    }

    // The compact protocol selects the standard scheme, so a missing user id makes serialization
    // fail with an IOException wrapping the TProtocolException.
    private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
        try {
            b(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
        } catch (TException te) {
            throw new java.io.IOException(te);
        }
    }

    // Any TException while reading the compact form, including a failed validate, is rethrown as
    // IOException.
    private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
        try {
            a(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
        } catch (TException te) {
            throw new java.io.IOException(te);
        }
    }

    // Returns a new scheme on every call; nothing is cached.
    static class StandardSchemeFactory implements lsdkb.lsdka.lsdka.a.b {
        @Override
        public StandardScheme b() {
            return new StandardScheme();
        }
    }

    static class StandardScheme extends lsdkb.lsdka.lsdka.a.c {
        /**
         * Reads tagged fields until the stop field (type 0), skipping unknown ids and known ids of
         * the wrong type; a repeated patches field replaces the earlier list rather than
         * appending. validate runs once the whole struct is consumed.
         */
        @Override
        public void b(TProtocol iprot, lsdkb.lsdka.lsdka.c s) throws TException {
            IdentityPatch struct = (IdentityPatch) s;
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
                case 2: // PATCHES
                    if (field.type == 15) {
                        // The list header's size presizes the ArrayList and bounds the loop, so
                        // elements are appended in wire order; a size of 0 still leaves a set,
                        // empty list.
                        org.apache.thrift.protocol.TList _h49 = iprot.readListBegin();
                        struct.patches = new ArrayList<com.calroto.transport.thrift.sync.LayerPatch>(_h49.size);
                        for (int _i50 = 0; _i50 < _h49.size; ++_i50) {
                            com.calroto.transport.thrift.sync.LayerPatch _e51 = new com.calroto.transport.thrift.sync.LayerPatch();
                            _e51.a(iprot);
                            struct.patches.add(_e51);
                        }
                        iprot.readListEnd();
                        struct.setPatchesIsSet(true);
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
         * Validates before writing anything; the list header records element type 12 (STRUCT) and
         * the size, then each element's b is called with the same protocol in list order.
         */
        @Override
        public void a(TProtocol oprot, lsdkb.lsdka.lsdka.c s) throws TException {
            IdentityPatch struct = (IdentityPatch) s;
            struct.validate();
            oprot.writeStructBegin(STRUCT_DESC);
            if (struct.isSetUserId()) {
                oprot.writeFieldBegin(USER_ID_FIELD_DESC);
                oprot.writeString(struct.userId);
                oprot.writeFieldEnd();
            }
            if (struct.isSetPatches()) {
                oprot.writeFieldBegin(PATCHES_FIELD_DESC);
                oprot.writeListBegin(new org.apache.thrift.protocol.TList((byte) 12, struct.patches.size()));
                for (com.calroto.transport.thrift.sync.LayerPatch _e52 : struct.patches) {
                    _e52.b(oprot);
                }
                oprot.writeListEnd();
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

    // The tuple form has no field ids or list header, so writer and reader rely on identical
    // ordering.
    static class TupleScheme extends lsdkb.lsdka.lsdka.a.d<IdentityPatch> {
        /**
         * Writes user id, a one-bit mask with bit 0 for patches, and if set the element count as
         * i32 followed by the elements; e.g. user "u1" with two patches becomes "u1", mask {0}, 2,
         * then both patches. This path calls no validate.
         */
        @Override
        public void a(TProtocol prot, IdentityPatch struct) throws TException {
            TTupleProtocol oprot = (TTupleProtocol) prot;
            oprot.writeString(struct.userId);
            BitSet optionals = new BitSet();
            if (struct.isSetPatches()) optionals.set(0);
            oprot.writeBitSet(optionals, 1);
            if (struct.isSetPatches()) {
                oprot.writeI32(struct.patches.size());
                for (com.calroto.transport.thrift.sync.LayerPatch _e53 : struct.patches) {
                    _e53.b(oprot);
                }
            }
        }

        /**
         * Mirrors the writer: the i32 count presizes the list and drives the loop, and a negative
         * count makes the ArrayList constructor throw IllegalArgumentException. Without bit 0 the
         * patches field is left untouched.
         */
        @Override
        public void b(TProtocol prot, IdentityPatch struct) throws TException {
            TTupleProtocol iprot = (TTupleProtocol) prot;
            struct.userId = iprot.readString();
            struct.setUserIdIsSet(true);
            BitSet incoming = iprot.readBitSet(1);
            if (incoming.get(0)) {
                int _h54 = iprot.readI32();
                struct.patches = new ArrayList<com.calroto.transport.thrift.sync.LayerPatch>(_h54);
                for (int _i55 = 0; _i55 < _h54; ++_i55) {
                    com.calroto.transport.thrift.sync.LayerPatch _e56 = new com.calroto.transport.thrift.sync.LayerPatch();
                    _e56.a(iprot);
                    struct.patches.add(_e56);
                }
                struct.setPatchesIsSet(true);
            }
        }
    }

    // Keyed by the class getScheme reports; only the standard and tuple schemes are registered.
    private static final Map<Class<? extends org.apache.thrift.scheme.IScheme>, lsdkb.lsdka.lsdka.a.b> schemes = new HashMap<Class<? extends org.apache.thrift.scheme.IScheme>, lsdkb.lsdka.lsdka.a.b>();
    static {
        schemes.put(org.apache.thrift.scheme.StandardScheme.class, new StandardSchemeFactory());
        schemes.put(org.apache.thrift.scheme.TupleScheme.class, new TupleSchemeFactory());
    }
}
