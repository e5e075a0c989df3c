package com.calroto.transport.thrift.policy;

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
 * The policy service's answer: an error, or the blocklist (user id to the time of the block, ms since the epoch).
 */
@SuppressWarnings({ "unchecked", "rawtypes" })
public class Response implements java.io.Serializable, Cloneable, Comparable, lsdkb.lsdka.lsdka.c {
    static final q STRUCT_DESC = new q("Response");
    static final d ERROR_FIELD_DESC = new d("error", (byte) 8, (short) 1);
    static final d BLOCKLIST_FIELD_DESC = new d("blocklist", (byte) 13, (short) 2);

    public ErrorCode error; // optional
    public Map<String, Long> blocklist; // optional

    /** The fields of this struct, with their thrift ids. */
    public enum _Fields {
        ERROR((short) 1, "error"), BLOCKLIST((short) 2, "blocklist");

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
        tmpMap.put(_Fields.ERROR, new lsdkb.lsdka.lsdka.lsdka.b("error", (byte) 2, new lsdkb.lsdka.lsdka.lsdka.a_2((byte) 16, ErrorCode.class)));
        tmpMap.put(_Fields.BLOCKLIST, new lsdkb.lsdka.lsdka.lsdka.b("blocklist", (byte) 2, new lsdkb.lsdka.lsdka.lsdka.e((byte) 13, new lsdkb.lsdka.lsdka.lsdka.c((byte) 11), new lsdkb.lsdka.lsdka.lsdka.c((byte) 10))));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        lsdkb.lsdka.lsdka.lsdka.b.a(Response.class, metaDataMap);
    }

    public Response() {
    }

    public boolean isSetError() {
        return this.error != null;
    }

    public void setErrorIsSet(boolean value) {
        if (!value) {
            this.error = null;
        }
    }

    public boolean isSetBlocklist() {
        return this.blocklist != null;
    }

    public void setBlocklistIsSet(boolean value) {
        if (!value) {
            this.blocklist = null;
        }
    }

    public Map<String, Long> getBlocklist() {
        return this.blocklist;
    }

    public Response setBlocklist(Map<String, Long> blocklist) {
        this.blocklist = blocklist;
        setBlocklistIsSet(blocklist != null);
        return this;
    }

    @Override
    public boolean equals(Object that) {
        return that instanceof Response && isEqualTo((Response) that);
    }

    public boolean isEqualTo(Response that) {
        if (that == null) return false;
        if (this.isSetError() != that.isSetError()) return false;
        if (this.isSetError() && !this.error.equals(that.error)) return false;
        if (this.isSetBlocklist() != that.isSetBlocklist()) return false;
        if (this.isSetBlocklist() && !this.blocklist.equals(that.blocklist)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return Objects.hash(isSetError() ? error : null, isSetBlocklist() ? blocklist : null);
    }

    @Override
    public int compareTo(Object o) {
        Response other = (Response) o;
        int lastComparison;
        lastComparison = Boolean.valueOf(isSetError()).compareTo(other.isSetError());
        if (lastComparison != 0) return lastComparison;
        if (isSetError()) {
            lastComparison = lsdkb.lsdka.lsdka.d.a(this.error, other.error);
            if (lastComparison != 0) return lastComparison;
        }
        lastComparison = Boolean.valueOf(isSetBlocklist()).compareTo(other.isSetBlocklist());
        if (lastComparison != 0) return lastComparison;
        if (isSetBlocklist()) {
            lastComparison = lsdkb.lsdka.lsdka.d.a(this.blocklist, other.blocklist);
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
        StringBuilder sb = new StringBuilder("Response(");
        boolean first = true;
        if (isSetError()) {
            if (!first) sb.append(", ");
            sb.append("error:");
            sb.append(this.error);
            first = false;
        }
        if (isSetBlocklist()) {
            if (!first) sb.append(", ");
            sb.append("blocklist:");
            sb.append(this.blocklist);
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
            Response struct = (Response) s;
            iprot.g();
            while (true) {
                d field = iprot.i();
                if (field.b == 0) break;
                switch (field.c) {
                case 1: // ERROR
                    if (field.b == 8) {
                        struct.error = ErrorCode.findByValue(iprot.t());
                        struct.setErrorIsSet(true);
                    } else {
                        o.a(iprot, field.b);
                    }
                    break;
                case 2: // BLOCKLIST
                    if (field.b == 13) {
                        lsdkb.lsdka.lsdka.lsdkb.m _h73 = iprot.k();
                        struct.blocklist = new HashMap<String, Long>(2 * _h73.c);
                        for (int _i74 = 0; _i74 < _h73.c; ++_i74) {
                            String _e75k = iprot.w();
                            long _e75v = iprot.u();
                            struct.blocklist.put(_e75k, _e75v);
                        }
                        iprot.l();
                        struct.setBlocklistIsSet(true);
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
            Response struct = (Response) s;
            struct.validate();
            oprot.a(STRUCT_DESC);
            if (struct.isSetError()) {
                oprot.a(ERROR_FIELD_DESC);
                oprot.a(struct.error.getValue());
                oprot.b();
            }
            if (struct.isSetBlocklist()) {
                oprot.a(BLOCKLIST_FIELD_DESC);
                oprot.a(new lsdkb.lsdka.lsdka.lsdkb.m((byte) 11, (byte) 10, struct.blocklist.size()));
                for (Map.Entry<String, Long> _e76 : struct.blocklist.entrySet()) {
                    oprot.a(_e76.getKey());
                    oprot.a(_e76.getValue());
                }
                oprot.d();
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

    static class TupleScheme extends lsdkb.lsdka.lsdka.a.d<Response> {
        @Override
        public void a(n prot, Response struct) throws g {
            r oprot = (r) prot;
            BitSet optionals = new BitSet();
            if (struct.isSetError()) optionals.set(0);
            if (struct.isSetBlocklist()) optionals.set(1);
            oprot.a(optionals, 2);
            if (struct.isSetError()) {
                oprot.a(struct.error.getValue());
            }
            if (struct.isSetBlocklist()) {
                oprot.a(struct.blocklist.size());
                for (Map.Entry<String, Long> _e77 : struct.blocklist.entrySet()) {
                    oprot.a(_e77.getKey());
                    oprot.a(_e77.getValue());
                }
            }
        }

        @Override
        public void b(n prot, Response struct) throws g {
            r iprot = (r) prot;
            BitSet incoming = iprot.b(2);
            if (incoming.get(0)) {
                struct.error = ErrorCode.findByValue(iprot.t());
                struct.setErrorIsSet(true);
            }
            if (incoming.get(1)) {
                int _h78 = iprot.t();
                struct.blocklist = new HashMap<String, Long>(2 * _h78);
                for (int _i79 = 0; _i79 < _h78; ++_i79) {
                    String _e80k = iprot.w();
                    long _e80v = iprot.u();
                    struct.blocklist.put(_e80k, _e80v);
                }
                struct.setBlocklistIsSet(true);
            }
        }
    }

    private static final Map<Class<? extends lsdkb.lsdka.lsdka.a.a_2>, lsdkb.lsdka.lsdka.a.b> schemes = new HashMap<Class<? extends lsdkb.lsdka.lsdka.a.a_2>, lsdkb.lsdka.lsdka.a.b>();
    static {
        schemes.put(lsdkb.lsdka.lsdka.a.c.class, new StandardSchemeFactory());
        schemes.put(lsdkb.lsdka.lsdka.a.d.class, new TupleSchemeFactory());
    }
}
