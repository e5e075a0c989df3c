package com.calroto.transport.thrift.sync;

import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import lsdkb.lsdka.lsdka.g;
import lsdkb.lsdka.lsdka.lsdkb.d;
import lsdkb.lsdka.lsdka.lsdkb.n;
import lsdkb.lsdka.lsdka.lsdkb.o;
import lsdkb.lsdka.lsdka.lsdkb.q;
import lsdkb.lsdka.lsdka.lsdkb.r;

/**
 * Keyed metadata of a stream: the entries set, the keys removed, and the version they stand at.
 */
@SuppressWarnings({ "unchecked", "rawtypes" })
public class StreamMetadata implements java.io.Serializable, Cloneable, Comparable, lsdkb.lsdka.lsdka.c {
    static final q STRUCT_DESC = new q("StreamMetadata");
    static final d VERSION_FIELD_DESC = new d("version", (byte) 8, (short) 1);
    static final d ENTRIES_FIELD_DESC = new d("entries", (byte) 13, (short) 2);
    static final d REMOVED_KEYS_FIELD_DESC = new d("removed_keys", (byte) 14, (short) 3);

    public int version; // optional
    public Map<String, String> entries; // optional
    public Set<String> removedKeys; // optional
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
        tmpMap.put(_Fields.VERSION, new lsdkb.lsdka.lsdka.lsdka.b("version", (byte) 2, new lsdkb.lsdka.lsdka.lsdka.c((byte) 8)));
        tmpMap.put(_Fields.ENTRIES, new lsdkb.lsdka.lsdka.lsdka.b("entries", (byte) 2, new lsdkb.lsdka.lsdka.lsdka.e((byte) 13, new lsdkb.lsdka.lsdka.lsdka.c((byte) 11), new lsdkb.lsdka.lsdka.lsdka.c((byte) 11))));
        tmpMap.put(_Fields.REMOVED_KEYS, new lsdkb.lsdka.lsdka.lsdka.b("removed_keys", (byte) 2, new lsdkb.lsdka.lsdka.lsdka.f((byte) 14, new lsdkb.lsdka.lsdka.lsdka.c((byte) 11))));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        lsdkb.lsdka.lsdka.lsdka.b.a(StreamMetadata.class, metaDataMap);
    }

    public StreamMetadata() {
    }

    /** Performs a deep copy on other. */
    public StreamMetadata(StreamMetadata other) {
        __isset_bitfield = other.__isset_bitfield;
        this.version = other.version;
        if (other.entries != null) {
            this.entries = new HashMap<String, String>(other.entries);
        }
        if (other.removedKeys != null) {
            this.removedKeys = new HashSet<String>(other.removedKeys);
        }
    }

    public boolean isSetVersion() {
        return lsdkb.lsdka.lsdka.a_2.a(__isset_bitfield, __VERSION_ISSET_ID);
    }

    public void setVersionIsSet(boolean value) {
        __isset_bitfield = lsdkb.lsdka.lsdka.a_2.a(__isset_bitfield, __VERSION_ISSET_ID, value);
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

    public void setEntriesIsSet(boolean value) {
        if (!value) {
            this.entries = null;
        }
    }

    public void putToEntries(String key, String val) {
        if (this.entries == null) this.entries = new java.util.HashMap<String, String>();
        this.entries.put(key, val);
    }

    public void addToRemovedKeys(String elem) {
        if (this.removedKeys == null) this.removedKeys = new java.util.HashSet<String>();
        this.removedKeys.add(elem);
    }

    public Map<String, String> getEntries() {
        return this.entries;
    }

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
        return Objects.hash(isSetVersion() ? version : null, isSetEntries() ? entries : null, isSetRemovedKeys() ? removedKeys : null);
    }

    @Override
    public int compareTo(Object o) {
        StreamMetadata other = (StreamMetadata) o;
        int lastComparison;
        lastComparison = Boolean.valueOf(isSetVersion()).compareTo(other.isSetVersion());
        if (lastComparison != 0) return lastComparison;
        if (isSetVersion()) {
            lastComparison = lsdkb.lsdka.lsdka.d.a(this.version, other.version);
            if (lastComparison != 0) return lastComparison;
        }
        lastComparison = Boolean.valueOf(isSetEntries()).compareTo(other.isSetEntries());
        if (lastComparison != 0) return lastComparison;
        if (isSetEntries()) {
            lastComparison = lsdkb.lsdka.lsdka.d.a(this.entries, other.entries);
            if (lastComparison != 0) return lastComparison;
        }
        lastComparison = Boolean.valueOf(isSetRemovedKeys()).compareTo(other.isSetRemovedKeys());
        if (lastComparison != 0) return lastComparison;
        if (isSetRemovedKeys()) {
            lastComparison = lsdkb.lsdka.lsdka.d.a(this.removedKeys, other.removedKeys);
            if (lastComparison != 0) return lastComparison;
        }
        return 0;
    }

    @Override
    public void a(n iprot) throws g {
        schemes.get(iprot.B()).b().b(iprot, this);
    }

    @Override
    public void b(n oprot) throws g {
        schemes.get(oprot.B()).b().a(oprot, this);
    }

    @Override
    public String toString() {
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

    public void validate() throws g {
    }

    private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
        try {
            b(new lsdkb.lsdka.lsdka.lsdkb.c(new lsdkb.lsdka.lsdka.lsdkd.a_2(out)));
        } catch (g te) {
            throw new java.io.IOException(te);
        }
    }

    private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
        try {
            __isset_bitfield = 0;
            a(new lsdkb.lsdka.lsdka.lsdkb.c(new lsdkb.lsdka.lsdka.lsdkd.a_2(in)));
        } catch (g te) {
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
        public void b(n iprot, lsdkb.lsdka.lsdka.c s) throws g {
            StreamMetadata struct = (StreamMetadata) s;
            iprot.g();
            while (true) {
                d field = iprot.i();
                if (field.b == 0) break;
                switch (field.c) {
                case 1: // VERSION
                    if (field.b == 8) {
                        struct.version = iprot.t();
                        struct.setVersionIsSet(true);
                    } else {
                        o.a(iprot, field.b);
                    }
                    break;
                case 2: // ENTRIES
                    if (field.b == 13) {
                        lsdkb.lsdka.lsdka.lsdkb.m _h1 = iprot.k();
                        struct.entries = new HashMap<String, String>(2 * _h1.c);
                        for (int _i2 = 0; _i2 < _h1.c; ++_i2) {
                            String _e3k = iprot.w();
                            String _e3v = iprot.w();
                            struct.entries.put(_e3k, _e3v);
                        }
                        iprot.l();
                        struct.setEntriesIsSet(true);
                    } else {
                        o.a(iprot, field.b);
                    }
                    break;
                case 3: // REMOVED_KEYS
                    if (field.b == 14) {
                        lsdkb.lsdka.lsdka.lsdkb.p _h4 = iprot.o();
                        struct.removedKeys = new HashSet<String>(2 * _h4.b);
                        for (int _i5 = 0; _i5 < _h4.b; ++_i5) {
                            String _e6 = iprot.w();
                            struct.removedKeys.add(_e6);
                        }
                        iprot.p();
                        struct.setRemovedKeysIsSet(true);
                    } else {
                        o.a(iprot, field.b);
                    }
                    break;
                default:
                    o.a(iprot, field.b);
                }
                iprot.j();
            }
            iprot.h();
            struct.validate();
        }

        @Override
        public void a(n oprot, lsdkb.lsdka.lsdka.c s) throws g {
            StreamMetadata struct = (StreamMetadata) s;
            struct.validate();
            oprot.a(STRUCT_DESC);
            if (struct.isSetVersion()) {
                oprot.a(VERSION_FIELD_DESC);
                oprot.a(struct.version);
                oprot.b();
            }
            if (struct.isSetEntries()) {
                oprot.a(ENTRIES_FIELD_DESC);
                oprot.a(new lsdkb.lsdka.lsdka.lsdkb.m((byte) 11, (byte) 11, struct.entries.size()));
                for (Map.Entry<String, String> _e7 : struct.entries.entrySet()) {
                    oprot.a(_e7.getKey());
                    oprot.a(_e7.getValue());
                }
                oprot.d();
                oprot.b();
            }
            if (struct.isSetRemovedKeys()) {
                oprot.a(REMOVED_KEYS_FIELD_DESC);
                oprot.a(new lsdkb.lsdka.lsdka.lsdkb.p((byte) 11, struct.removedKeys.size()));
                for (String _e8 : struct.removedKeys) {
                    oprot.a(_e8);
                }
                oprot.f();
                oprot.b();
            }
            oprot.c();
            oprot.a();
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
        public void a(n prot, StreamMetadata struct) throws g {
            r oprot = (r) prot;
            BitSet optionals = new BitSet();
            if (struct.isSetVersion()) optionals.set(0);
            if (struct.isSetEntries()) optionals.set(1);
            if (struct.isSetRemovedKeys()) optionals.set(2);
            oprot.a(optionals, 3);
            if (struct.isSetVersion()) {
                oprot.a(struct.version);
            }
            if (struct.isSetEntries()) {
                oprot.a(struct.entries.size());
                for (Map.Entry<String, String> _e9 : struct.entries.entrySet()) {
                    oprot.a(_e9.getKey());
                    oprot.a(_e9.getValue());
                }
            }
            if (struct.isSetRemovedKeys()) {
                oprot.a(struct.removedKeys.size());
                for (String _e10 : struct.removedKeys) {
                    oprot.a(_e10);
                }
            }
        }

        @Override
        public void b(n prot, StreamMetadata struct) throws g {
            r iprot = (r) prot;
            BitSet incoming = iprot.b(3);
            if (incoming.get(0)) {
                struct.version = iprot.t();
                struct.setVersionIsSet(true);
            }
            if (incoming.get(1)) {
                int _h11 = iprot.t();
                struct.entries = new HashMap<String, String>(2 * _h11);
                for (int _i12 = 0; _i12 < _h11; ++_i12) {
                    String _e13k = iprot.w();
                    String _e13v = iprot.w();
                    struct.entries.put(_e13k, _e13v);
                }
                struct.setEntriesIsSet(true);
            }
            if (incoming.get(2)) {
                int _h14 = iprot.t();
                struct.removedKeys = new HashSet<String>(2 * _h14);
                for (int _i15 = 0; _i15 < _h14; ++_i15) {
                    String _e16 = iprot.w();
                    struct.removedKeys.add(_e16);
                }
                struct.setRemovedKeysIsSet(true);
            }
        }
    }

    private static final Map<Class<? extends lsdkb.lsdka.lsdka.a.a_2>, lsdkb.lsdka.lsdka.a.b> schemes = new HashMap<Class<? extends lsdkb.lsdka.lsdka.a.a_2>, lsdkb.lsdka.lsdka.a.b>();
    static {
        schemes.put(lsdkb.lsdka.lsdka.a.c.class, new StandardSchemeFactory());
        schemes.put(lsdkb.lsdka.lsdka.a.d.class, new TupleSchemeFactory());
    }
}
