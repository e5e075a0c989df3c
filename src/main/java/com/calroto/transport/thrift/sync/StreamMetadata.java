/*
 * Holds a stream's optional version number, its string key/value entries and its set of removed
 * keys, and reads and writes them through Thrift protocols. Because an int can't be null, presence
 * of version is bit 0 of __isset_bitfield, while the map and the set count as present when
 * non-null. Methods a and b look up a scheme factory in schemes by the protocol's scheme class.
 * The standard scheme sends tagged fields closed by a stop marker and skips what it doesn't know.
 * The tuple scheme sends a three-bit presence mask and then the present values in id order. Java
 * serialization goes through the same path via the compact protocol, and equality, hashing,
 * ordering and toString look only at set fields.
 */
package com.calroto.transport.thrift.sync;

import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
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
 * Keyed metadata of a stream: the entries set, the keys removed, and the version they stand at.
 */
@SuppressWarnings({ "unchecked", "rawtypes" })
public class StreamMetadata implements java.io.Serializable, Cloneable, Comparable, lsdkb.lsdka.lsdka.c {
    // Descriptors handed to writeStructBegin and writeFieldBegin by the standard scheme. The type
    // bytes are Thrift wire types (8 i32, 13 map, 14 set) and the shorts are field ids, which must
    // match the cases in StandardScheme's read switch.
    static final TStruct STRUCT_DESC = new TStruct("StreamMetadata");
    static final TField VERSION_FIELD_DESC = new TField("version", (byte) 8, (short) 1);
    static final TField ENTRIES_FIELD_DESC = new TField("entries", (byte) 13, (short) 2);
    static final TField REMOVED_KEYS_FIELD_DESC = new TField("removed_keys", (byte) 14, (short) 3);

    // The int holds 0 until set, so callers must ask isSetVersion rather than compare with 0.
    public int version; // optional
    public Map<String, String> entries; // optional
    public Set<String> removedKeys; // optional
    // Index of version's presence bit; the other two fields need no bit because null means unset.
    private static final int __VERSION_ISSET_ID = 0;
    private byte __isset_bitfield = 0;

    /** The fields of this struct, with their thrift ids. */
    public enum _Fields {
        VERSION((short) 1, "version"), ENTRIES((short) 2, "entries"), REMOVED_KEYS((short) 3, "removed_keys");

        private final short thriftId;
        private final String fieldName;

        _Fields(short thriftId, String fieldName) {
            this.thriftId = thriftId;
            this.fieldName = fieldName;
        }

        /**
         * Linear scan over the three constants; any id not listed, such as 4, gives null.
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

    // Filled once in the static block below and wrapped as unmodifiable, so a put at run time
    // throws UnsupportedOperationException.
    public static final Map<_Fields, lsdkb.lsdka.lsdka.lsdka.b> metaDataMap;
    static {
        Map<_Fields, lsdkb.lsdka.lsdka.lsdka.b> tmpMap = new EnumMap<_Fields, lsdkb.lsdka.lsdka.lsdka.b>(_Fields.class);
        tmpMap.put(_Fields.VERSION, new lsdkb.lsdka.lsdka.lsdka.b("version", (byte) 2, new org.apache.thrift.meta_data.FieldValueMetaData((byte) 8)));
        tmpMap.put(_Fields.ENTRIES, new lsdkb.lsdka.lsdka.lsdka.b("entries", (byte) 2, new org.apache.thrift.meta_data.MapMetaData((byte) 13, new org.apache.thrift.meta_data.FieldValueMetaData((byte) 11), new org.apache.thrift.meta_data.FieldValueMetaData((byte) 11))));
        tmpMap.put(_Fields.REMOVED_KEYS, new lsdkb.lsdka.lsdka.lsdka.b("removed_keys", (byte) 2, new org.apache.thrift.meta_data.SetMetaData((byte) 14, new org.apache.thrift.meta_data.FieldValueMetaData((byte) 11))));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        lsdkb.lsdka.lsdka.lsdka.b.a(StreamMetadata.class, metaDataMap);
    }

    public StreamMetadata() {
    }

    /** Performs a deep copy on other. */
    public StreamMetadata(StreamMetadata other) {
        // Copies the presence bit together with the int, so an unset version stays unset in the
        // copy even though its value is copied too.
        __isset_bitfield = other.__isset_bitfield;
        this.version = other.version;
        if (other.entries != null) {
            // New containers, so later puts or removes on either object don't show in the other;
            // keys and values are shared Strings, which are immutable.
            this.entries = new HashMap<String, String>(other.entries);
        }
        if (other.removedKeys != null) {
            this.removedKeys = new HashSet<String>(other.removedKeys);
        }
    }

    // True only after setVersion, a read that found the field, or setVersionIsSet(true); assigning
    // the public field directly leaves it false.
    public boolean isSetVersion() {
        return org.apache.thrift.EncodingUtils.testBit(__isset_bitfield, __VERSION_ISSET_ID);
    }

    public void setVersionIsSet(boolean value) {
        __isset_bitfield = org.apache.thrift.EncodingUtils.setBit(__isset_bitfield, __VERSION_ISSET_ID, value);
    }

    public int getVersion() {
        return this.version;
    }

    public StreamMetadata setVersion(int version) {
        this.version = version;
        setVersionIsSet(true);
        return this;
    }

    public boolean isSetEntries() {
        return this.entries != null;
    }

    // Passing true does nothing, since presence of the map is just its being non-null; false drops
    // the map.
    public void setEntriesIsSet(boolean value) {
        if (!value) {
            this.entries = null;
        }
    }

    // Creates the map on first use, which also makes isSetEntries true; a repeated key replaces
    // the old value.
    public void putToEntries(String key, String val) {
        if (this.entries == null) this.entries = new java.util.HashMap<String, String>();
        this.entries.put(key, val);
    }

    // Creates the set on first use; adding a key that is already there leaves the set unchanged.
    public void addToRemovedKeys(String elem) {
        if (this.removedKeys == null) this.removedKeys = new java.util.HashSet<String>();
        this.removedKeys.add(elem);
    }

    public Map<String, String> getEntries() {
        return this.entries;
    }

    // Stores the caller's map itself rather than a copy, so the caller's later changes show here;
    // null clears the field.
    public StreamMetadata setEntries(Map<String, String> entries) {
        this.entries = entries;
        setEntriesIsSet(entries != null);
        return this;
    }

    public boolean isSetRemovedKeys() {
        return this.removedKeys != null;
    }

    public void setRemovedKeysIsSet(boolean value) {
        if (!value) {
            this.removedKeys = null;
        }
    }

    public Set<String> getRemovedKeys() {
        return this.removedKeys;
    }

    public StreamMetadata setRemovedKeys(Set<String> removedKeys) {
        this.removedKeys = removedKeys;
        setRemovedKeysIsSet(removedKeys != null);
        return this;
    }

    @Override
    public boolean equals(Object that) {
        return that instanceof StreamMetadata && isEqualTo((StreamMetadata) that);
    }

    // Compares presence first, then values only where both sides have the field, so two objects
    // with version unset are equal whatever their int fields hold.
    public boolean isEqualTo(StreamMetadata that) {
        if (that == null) return false;
        if (this.isSetVersion() != that.isSetVersion()) return false;
        if (this.isSetVersion() && this.version != that.version) return false;
        if (this.isSetEntries() != that.isSetEntries()) return false;
        if (this.isSetEntries() && !this.entries.equals(that.entries)) return false;
        if (this.isSetRemovedKeys() != that.isSetRemovedKeys()) return false;
        if (this.isSetRemovedKeys() && !this.removedKeys.equals(that.removedKeys)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Unset fields contribute null, matching isEqualTo, which ignores their values.
        return Objects.hash(isSetVersion() ? version : null, isSetEntries() ? entries : null, isSetRemovedKeys() ? removedKeys : null);
    }

    @Override
    public int compareTo(Object o) {
        // Compares field by field in id order, and an unset field sorts before a set one because
        // false compares below true. For example, version unset against version 5 gives a negative
        // result before entries are looked at. A non-StreamMetadata argument throws
        // ClassCastException.
        StreamMetadata other = (StreamMetadata) o;
        int lastComparison;
        lastComparison = Boolean.valueOf(isSetVersion()).compareTo(other.isSetVersion());
        if (lastComparison != 0) return lastComparison;
        if (isSetVersion()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.version, other.version);
            if (lastComparison != 0) return lastComparison;
        }
        lastComparison = Boolean.valueOf(isSetEntries()).compareTo(other.isSetEntries());
        if (lastComparison != 0) return lastComparison;
        if (isSetEntries()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.entries, other.entries);
            if (lastComparison != 0) return lastComparison;
        }
        lastComparison = Boolean.valueOf(isSetRemovedKeys()).compareTo(other.isSetRemovedKeys());
        if (lastComparison != 0) return lastComparison;
        if (isSetRemovedKeys()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.removedKeys, other.removedKeys);
            if (lastComparison != 0) return lastComparison;
        }
        return 0;
    }

    @Override
    public void a(TProtocol iprot) throws TException {
        // The protocol's getScheme names a scheme class, its factory in schemes builds a fresh
        // scheme, and that scheme's b fills this object.
        schemes.get(iprot.getScheme()).b().b(iprot, this);
    }

    @Override
    public void b(TProtocol oprot) throws TException {
        // Same lookup as the read, but calls the scheme's a to write this object.
        schemes.get(oprot.getScheme()).b().a(oprot, this);
    }

    @Override
    public String toString() {
        // The first flag keeps a comma from appearing before the first set field; with only
        // version 3 set the result is StreamMetadata(version:3), and with nothing set it is
        // StreamMetadata().
        StringBuilder sb = new StringBuilder("StreamMetadata(");
        boolean first = true;
        if (isSetVersion()) {
            if (!first) sb.append(", ");
            sb.append("version:");
            sb.append(this.version);
            first = false;
        }
        if (isSetEntries()) {
            if (!first) sb.append(", ");
            sb.append("entries:");
            sb.append(this.entries);
            first = false;
        }
        if (isSetRemovedKeys()) {
            if (!first) sb.append(", ");
            sb.append("removed_keys:");
            sb.append(this.removedKeys);
            first = false;
        }
        sb.append(")");
        return sb.toString();
    }

    // With an empty body, the call made before each standard write and after each standard read
    // never fails.
    public void validate() throws TException {
    }

    // Java serialization stores the compact Thrift encoding instead of the default field form, and
    // the compact protocol uses the standard scheme. A TException is wrapped in an IOException
    // because only that may leave this method.
    private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
        try {
            b(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
        } catch (TException te) {
            throw new java.io.IOException(te);
        }
    }

    private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
        try {
            // Clears the presence bits first, so only fields found in the stream count as set.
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
            StreamMetadata struct = (StreamMetadata) s;
            iprot.readStructBegin();
            // Reads fields until the stop marker (type 0). Fields may arrive in any order, and a
            // repeated field is overwritten by the later one.
            while (true) {
                TField field = iprot.readFieldBegin();
                if (field.type == 0) break;
                switch (field.id) {
                case 1: // VERSION
                    if (field.type == 8) {
                        struct.version = iprot.readI32();
                        struct.setVersionIsSet(true);
                    } else {
                        // A known id carrying the wrong wire type is skipped, and the field keeps
                        // its earlier value.
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 2: // ENTRIES
                    if (field.type == 13) {
                        org.apache.thrift.protocol.TMap _h1 = iprot.readMapBegin();
                        // Capacity is twice the count, e.g. 3 entries give 6; a repeated key keeps
                        // its last value.
                        struct.entries = new HashMap<String, String>(2 * _h1.size);
                        for (int _i2 = 0; _i2 < _h1.size; ++_i2) {
                            String _e3k = iprot.readString();
                            String _e3v = iprot.readString();
                            struct.entries.put(_e3k, _e3v);
                        }
                        iprot.readMapEnd();
                        struct.setEntriesIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 3: // REMOVED_KEYS
                    if (field.type == 14) {
                        org.apache.thrift.protocol.TSet _h4 = iprot.readSetBegin();
                        // Duplicate elements in the input collapse into one.
                        struct.removedKeys = new HashSet<String>(2 * _h4.size);
                        for (int _i5 = 0; _i5 < _h4.size; ++_i5) {
                            String _e6 = iprot.readString();
                            struct.removedKeys.add(_e6);
                        }
                        iprot.readSetEnd();
                        struct.setRemovedKeysIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                default:
                    // Unknown ids are skipped whole, nested containers included, so extra fields
                    // don't break the read.
                    TProtocolUtil.skip(iprot, field.type);
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
            struct.validate();
        }

        @Override
        public void a(TProtocol oprot, lsdkb.lsdka.lsdka.c s) throws TException {
            StreamMetadata struct = (StreamMetadata) s;
            // Writes only set fields, in id order and each framed by field begin and end, then the
            // stop marker that ends the reader's loop.
            struct.validate();
            oprot.writeStructBegin(STRUCT_DESC);
            if (struct.isSetVersion()) {
                oprot.writeFieldBegin(VERSION_FIELD_DESC);
                oprot.writeI32(struct.version);
                oprot.writeFieldEnd();
            }
            if (struct.isSetEntries()) {
                oprot.writeFieldBegin(ENTRIES_FIELD_DESC);
                // The header gives key type, value type (both string, 11) and count; the pairs
                // follow in the map's iteration order.
                oprot.writeMapBegin(new org.apache.thrift.protocol.TMap((byte) 11, (byte) 11, struct.entries.size()));
                for (Map.Entry<String, String> _e7 : struct.entries.entrySet()) {
                    oprot.writeString(_e7.getKey());
                    oprot.writeString(_e7.getValue());
                }
                oprot.writeMapEnd();
                oprot.writeFieldEnd();
            }
            if (struct.isSetRemovedKeys()) {
                oprot.writeFieldBegin(REMOVED_KEYS_FIELD_DESC);
                oprot.writeSetBegin(new org.apache.thrift.protocol.TSet((byte) 11, struct.removedKeys.size()));
                for (String _e8 : struct.removedKeys) {
                    oprot.writeString(_e8);
                }
                oprot.writeSetEnd();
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

    static class TupleScheme extends lsdkb.lsdka.lsdka.a.d<StreamMetadata> {
        @Override
        public void a(TProtocol prot, StreamMetadata struct) throws TException {
            TTupleProtocol oprot = (TTupleProtocol) prot;
            // The tuple form carries no field ids or types, so both ends must share this exact
            // layout. A 3-bit mask says which fields follow, e.g. version and removed_keys set
            // give bits 0 and 2. Then come the i32, then the set's size and its strings.
            BitSet optionals = new BitSet();
            if (struct.isSetVersion()) optionals.set(0);
            if (struct.isSetEntries()) optionals.set(1);
            if (struct.isSetRemovedKeys()) optionals.set(2);
            oprot.writeBitSet(optionals, 3);
            if (struct.isSetVersion()) {
                oprot.writeI32(struct.version);
            }
            if (struct.isSetEntries()) {
                oprot.writeI32(struct.entries.size());
                for (Map.Entry<String, String> _e9 : struct.entries.entrySet()) {
                    oprot.writeString(_e9.getKey());
                    oprot.writeString(_e9.getValue());
                }
            }
            if (struct.isSetRemovedKeys()) {
                oprot.writeI32(struct.removedKeys.size());
                for (String _e10 : struct.removedKeys) {
                    oprot.writeString(_e10);
                }
            }
        }

        @Override
        public void b(TProtocol prot, StreamMetadata struct) throws TException {
            TTupleProtocol iprot = (TTupleProtocol) prot;
            // Must read the same 3-bit width that a wrote; a field whose bit is clear keeps
            // whatever struct already held.
            BitSet incoming = iprot.readBitSet(3);
            if (incoming.get(0)) {
                struct.version = iprot.readI32();
                struct.setVersionIsSet(true);
            }
            if (incoming.get(1)) {
                int _h11 = iprot.readI32();
                // The count is a plain i32 here rather than a map header, so the key and value
                // types are not on the wire.
                struct.entries = new HashMap<String, String>(2 * _h11);
                for (int _i12 = 0; _i12 < _h11; ++_i12) {
                    String _e13k = iprot.readString();
                    String _e13v = iprot.readString();
                    struct.entries.put(_e13k, _e13v);
                }
                struct.setEntriesIsSet(true);
            }
            if (incoming.get(2)) {
                int _h14 = iprot.readI32();
                struct.removedKeys = new HashSet<String>(2 * _h14);
                for (int _i15 = 0; _i15 < _h14; ++_i15) {
                    String _e16 = iprot.readString();
                    struct.removedKeys.add(_e16);
                }
                struct.setRemovedKeysIsSet(true);
            }
        }
    }

    // Keyed by the scheme class a protocol reports: TTupleProtocol reports TupleScheme, while
    // other protocols, the compact one included, report the standard scheme.
    private static final Map<Class<? extends org.apache.thrift.scheme.IScheme>, lsdkb.lsdka.lsdka.a.b> schemes = new HashMap<Class<? extends org.apache.thrift.scheme.IScheme>, lsdkb.lsdka.lsdka.a.b>();
    static {
        schemes.put(org.apache.thrift.scheme.StandardScheme.class, new StandardSchemeFactory());
        schemes.put(org.apache.thrift.scheme.TupleScheme.class, new TupleSchemeFactory());
    }
}
