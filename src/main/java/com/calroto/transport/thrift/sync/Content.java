/*
 * Holds a content record with a required id string and an optional url string, and moves it over
 * Thrift. Reading and writing go through a and b, which use the static schemes table to pick a
 * StandardScheme or TupleScheme by the class the protocol reports from getScheme(). The standard
 * scheme tags each field, so fields may arrive in any order. It calls validate after reading and
 * before writing, so a missing id fails in both directions. The tuple scheme writes id first and
 * then a one-bit presence mask for url, so both sides must keep that exact order. Java
 * serialization goes through the same write and read, using the compact protocol.
 */
package com.calroto.transport.thrift.sync;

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
 * A piece of content stored for an event part, named by its id.
 */
@SuppressWarnings({ "unchecked", "rawtypes" })
public class Content implements java.io.Serializable, Cloneable, Comparable, lsdkb.lsdka.lsdka.c {
    static final TStruct STRUCT_DESC = new TStruct("Content");
    // Descriptors used by the standard writer. Type 11 is Thrift's string type, and each short is
    // the field id on the wire, which must match _Fields and the read switch.
    static final TField ID_FIELD_DESC = new TField("id", (byte) 11, (short) 1);
    static final TField URL_FIELD_DESC = new TField("url", (byte) 11, (short) 2);

    // Required on the wire, since validate rejects a null id. Null means unset; there is no
    // separate presence flag.
    public String id; // required
    // Optional. Presence is just non-null, so an empty string counts as set and is written.
    public String url; // optional

    /** The fields of this struct, with their thrift ids. */
    public enum _Fields {
        ID((short) 1, "id"), URL((short) 2, "url");

        private final short thriftId;
        private final String fieldName;

        _Fields(short thriftId, String fieldName) {
            this.thriftId = thriftId;
            this.fieldName = fieldName;
        }

        /**
         * Scans both constants in turn and returns null for an id this struct does not know, such
         * as 3.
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

    // Filled once in the static block below and wrapped unmodifiable, so callers cannot add or
    // replace entries.
    public static final Map<_Fields, lsdkb.lsdka.lsdka.lsdka.b> metaDataMap;
    static {
        Map<_Fields, lsdkb.lsdka.lsdka.lsdka.b> tmpMap = new EnumMap<_Fields, lsdkb.lsdka.lsdka.lsdka.b>(_Fields.class);
        tmpMap.put(_Fields.ID, new lsdkb.lsdka.lsdka.lsdka.b("id", (byte) 1, new org.apache.thrift.meta_data.FieldValueMetaData((byte) 11)));
        tmpMap.put(_Fields.URL, new lsdkb.lsdka.lsdka.lsdka.b("url", (byte) 2, new org.apache.thrift.meta_data.FieldValueMetaData((byte) 11)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        lsdkb.lsdka.lsdka.lsdka.b.a(Content.class, metaDataMap);
    }

    public Content() {
    }

    /** Performs a deep copy on other. */
    public Content(Content other) {
        // Strings are immutable, so sharing the references gives an independent copy. Fields that
        // are null stay null.
        if (other.id != null) {
            this.id = other.id;
        }
        if (other.url != null) {
            this.url = other.url;
        }
    }

    public boolean isSetId() {
        return this.id != null;
    }

    // Only clearing does anything. Passing true leaves the field as it is, because presence comes
    // from the field being non-null; the readers call it with true right after assigning.
    public void setIdIsSet(boolean value) {
        if (!value) {
            this.id = null;
        }
    }

    public boolean isSetUrl() {
        return this.url != null;
    }

    public void setUrlIsSet(boolean value) {
        if (!value) {
            this.url = null;
        }
    }

    @Override
    public boolean equals(Object that) {
        return that instanceof Content && isEqualTo((Content) that);
    }

    // Two structs are equal when each field is either unset on both or set on both with equal
    // strings. For example, id "a" with no url does not equal id "a" with url "x".
    public boolean isEqualTo(Content that) {
        if (that == null) return false;
        if (this.isSetId() != that.isSetId()) return false;
        if (this.isSetId() && !this.id.equals(that.id)) return false;
        if (this.isSetUrl() != that.isSetUrl()) return false;
        if (this.isSetUrl() && !this.url.equals(that.url)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Unset fields hash as null, matching isEqualTo, so equal structs give equal hashes.
        return Objects.hash(isSetId() ? id : null, isSetUrl() ? url : null);
    }

    @Override
    public int compareTo(Object o) {
        Content other = (Content) o;
        int lastComparison;
        // Unset sorts before set because false compares below true. Values are compared only when
        // both sides have the field, id before url; for example, id "a" against id "b" gives a
        // negative result without looking at url.
        lastComparison = Boolean.valueOf(isSetId()).compareTo(other.isSetId());
        if (lastComparison != 0) return lastComparison;
        if (isSetId()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.id, other.id);
            if (lastComparison != 0) return lastComparison;
        }
        lastComparison = Boolean.valueOf(isSetUrl()).compareTo(other.isSetUrl());
        if (lastComparison != 0) return lastComparison;
        if (isSetUrl()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.url, other.url);
            if (lastComparison != 0) return lastComparison;
        }
        return 0;
    }

    @Override
    public void a(TProtocol iprot) throws TException {
        // Looks up the factory registered for the protocol's scheme class, takes a new scheme from
        // it, and lets that scheme fill this object from the protocol.
        schemes.get(iprot.getScheme()).b().b(iprot, this);
    }

    @Override
    public void b(TProtocol oprot) throws TException {
        // Same lookup as a, but here the scheme writes this object to the protocol.
        schemes.get(oprot.getScheme()).b().a(oprot, this);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("Content(");
        boolean first = true;
        // first starts true, so no separator goes before id. id is printed even when null, and url
        // only when set.
        if (!first) sb.append(", ");
        sb.append("id:");
        sb.append(this.id);
        first = false;
        if (isSetUrl()) {
            if (!first) sb.append(", ");
            sb.append("url:");
            sb.append(this.url);
            first = false;
        }
        sb.append(")");
        return sb.toString();
    }

    public void validate() throws TException {
        // id is the only field checked; url may be absent.
        if (id == null) {
            throw new org.apache.thrift.protocol.TProtocolException("Required field 'id' was not present! Struct: " + toString());
        }
    }

    private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
        try {
            // Java serialization carries the compact Thrift encoding. A TException is wrapped
            // because writeObject may only throw IOException.
            b(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
        } catch (TException te) {
            throw new java.io.IOException(te);
        }
    }

    private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
        try {
            // Decoding restores both fields from the Thrift encoding in place of default
            // field-by-field serialization.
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
            Content struct = (Content) s;
            iprot.readStructBegin();
            // Reads fields until the stop marker (type 0). An unknown id, or a known id with the
            // wrong type, is skipped, so unexpected fields do not break decoding.
            while (true) {
                TField field = iprot.readFieldBegin();
                if (field.type == 0) break;
                switch (field.id) {
                case 1: // ID
                    if (field.type == 11) {
                        struct.id = iprot.readString();
                        struct.setIdIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 2: // URL
                    if (field.type == 11) {
                        struct.url = iprot.readString();
                        struct.setUrlIsSet(true);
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
            // Runs after the whole struct is read, so a message without id throws
            // TProtocolException even if url was read.
            struct.validate();
        }

        @Override
        public void a(TProtocol oprot, lsdkb.lsdka.lsdka.c s) throws TException {
            Content struct = (Content) s;
            // Checked before anything is written, so nothing reaches the protocol when id is null.
            struct.validate();
            oprot.writeStructBegin(STRUCT_DESC);
            if (struct.isSetId()) {
                oprot.writeFieldBegin(ID_FIELD_DESC);
                oprot.writeString(struct.id);
                oprot.writeFieldEnd();
            }
            if (struct.isSetUrl()) {
                oprot.writeFieldBegin(URL_FIELD_DESC);
                oprot.writeString(struct.url);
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

    static class TupleScheme extends lsdkb.lsdka.lsdka.a.d<Content> {
        @Override
        public void a(TProtocol prot, Content struct) throws TException {
            TTupleProtocol oprot = (TTupleProtocol) prot;
            // No field tags are sent. id goes first unconditionally, then a one-bit mask, then url
            // if bit 0 is set; for example, id "c1" with url set writes "c1", a mask with bit 0
            // set, then the url.
            oprot.writeString(struct.id);
            BitSet optionals = new BitSet();
            if (struct.isSetUrl()) optionals.set(0);
            oprot.writeBitSet(optionals, 1);
            if (struct.isSetUrl()) {
                oprot.writeString(struct.url);
            }
        }

        @Override
        public void b(TProtocol prot, Content struct) throws TException {
            TTupleProtocol iprot = (TTupleProtocol) prot;
            // Must mirror the writer's order exactly, because the tuple encoding has no field ids
            // to resync on. validate is not called on this path.
            struct.id = iprot.readString();
            struct.setIdIsSet(true);
            BitSet incoming = iprot.readBitSet(1);
            if (incoming.get(0)) {
                struct.url = iprot.readString();
                struct.setUrlIsSet(true);
            }
        }
    }

    // Keyed by the scheme class a protocol returns from getScheme(), and used by a and b to choose
    // the encoding. The standard and tuple schemes are the two registered.
    private static final Map<Class<? extends org.apache.thrift.scheme.IScheme>, lsdkb.lsdka.lsdka.a.b> schemes = new HashMap<Class<? extends org.apache.thrift.scheme.IScheme>, lsdkb.lsdka.lsdka.a.b>();
    static {
        schemes.put(org.apache.thrift.scheme.StandardScheme.class, new StandardSchemeFactory());
        schemes.put(org.apache.thrift.scheme.TupleScheme.class, new TupleSchemeFactory());
    }
}
