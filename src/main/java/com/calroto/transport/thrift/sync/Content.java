package com.calroto.transport.thrift.sync;

import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import lsdkb.lsdka.lsdka.g;
import lsdkb.lsdka.lsdka.lsdkb.d;
import lsdkb.lsdka.lsdka.lsdkb.n;
import lsdkb.lsdka.lsdka.lsdkb.o;
import lsdkb.lsdka.lsdka.lsdkb.q;
import lsdkb.lsdka.lsdka.lsdkb.r;

/**
 * A piece of content stored for an event part, named by its id.
 */
@SuppressWarnings({ "unchecked", "rawtypes" })
public class Content implements java.io.Serializable, Cloneable, Comparable, lsdkb.lsdka.lsdka.c {
    static final q STRUCT_DESC = new q("Content");
    static final d ID_FIELD_DESC = new d("id", (byte) 11, (short) 1);
    static final d URL_FIELD_DESC = new d("url", (byte) 11, (short) 2);

    public String id; // required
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
        tmpMap.put(_Fields.ID, new lsdkb.lsdka.lsdka.lsdka.b("id", (byte) 1, new lsdkb.lsdka.lsdka.lsdka.c((byte) 11)));
        tmpMap.put(_Fields.URL, new lsdkb.lsdka.lsdka.lsdka.b("url", (byte) 2, new lsdkb.lsdka.lsdka.lsdka.c((byte) 11)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        lsdkb.lsdka.lsdka.lsdka.b.a(Content.class, metaDataMap);
    }

    public Content() {
    }

    /** Performs a deep copy on other. */
    public Content(Content other) {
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
        return Objects.hash(isSetId() ? id : null, isSetUrl() ? url : null);
    }

    @Override
    public int compareTo(Object o) {
        Content other = (Content) o;
        int lastComparison;
        lastComparison = Boolean.valueOf(isSetId()).compareTo(other.isSetId());
        if (lastComparison != 0) return lastComparison;
        if (isSetId()) {
            lastComparison = lsdkb.lsdka.lsdka.d.a(this.id, other.id);
            if (lastComparison != 0) return lastComparison;
        }
        lastComparison = Boolean.valueOf(isSetUrl()).compareTo(other.isSetUrl());
        if (lastComparison != 0) return lastComparison;
        if (isSetUrl()) {
            lastComparison = lsdkb.lsdka.lsdka.d.a(this.url, other.url);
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
        StringBuilder sb = new StringBuilder("Content(");
        boolean first = true;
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

    public void validate() throws g {
        if (id == null) {
            throw new lsdkb.lsdka.lsdka.lsdkb.i("Required field 'id' was not present! Struct: " + toString());
        }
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
            Content struct = (Content) s;
            iprot.g();
            while (true) {
                d field = iprot.i();
                if (field.b == 0) break;
                switch (field.c) {
                case 1: // ID
                    if (field.b == 11) {
                        struct.id = iprot.w();
                        struct.setIdIsSet(true);
                    } else {
                        o.a(iprot, field.b);
                    }
                    break;
                case 2: // URL
                    if (field.b == 11) {
                        struct.url = iprot.w();
                        struct.setUrlIsSet(true);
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
            Content struct = (Content) s;
            struct.validate();
            oprot.a(STRUCT_DESC);
            if (struct.isSetId()) {
                oprot.a(ID_FIELD_DESC);
                oprot.a(struct.id);
                oprot.b();
            }
            if (struct.isSetUrl()) {
                oprot.a(URL_FIELD_DESC);
                oprot.a(struct.url);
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

    static class TupleScheme extends lsdkb.lsdka.lsdka.a.d<Content> {
        @Override
        public void a(n prot, Content struct) throws g {
            r oprot = (r) prot;
            oprot.a(struct.id);
            BitSet optionals = new BitSet();
            if (struct.isSetUrl()) optionals.set(0);
            oprot.a(optionals, 1);
            if (struct.isSetUrl()) {
                oprot.a(struct.url);
            }
        }

        @Override
        public void b(n prot, Content struct) throws g {
            r iprot = (r) prot;
            struct.id = iprot.w();
            struct.setIdIsSet(true);
            BitSet incoming = iprot.b(1);
            if (incoming.get(0)) {
                struct.url = iprot.w();
                struct.setUrlIsSet(true);
            }
        }
    }

    private static final Map<Class<? extends lsdkb.lsdka.lsdka.a.a_2>, lsdkb.lsdka.lsdka.a.b> schemes = new HashMap<Class<? extends lsdkb.lsdka.lsdka.a.a_2>, lsdkb.lsdka.lsdka.a.b>();
    static {
        schemes.put(lsdkb.lsdka.lsdka.a.c.class, new StandardSchemeFactory());
        schemes.put(lsdkb.lsdka.lsdka.a.d.class, new TupleSchemeFactory());
    }
}
