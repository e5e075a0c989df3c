package com.calroto.transport.thrift.identity;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import lsdkb.lsdka.lsdka.g;
import lsdkb.lsdka.lsdka.lsdkb.d;
import lsdkb.lsdka.lsdka.lsdkb.n;
import lsdkb.lsdka.lsdka.lsdkb.o;
import lsdkb.lsdka.lsdka.lsdkb.q;
import lsdkb.lsdka.lsdka.lsdkb.r;

/**
 * The identity changes the service reports, one batch per app.
 */
@SuppressWarnings({ "unchecked", "rawtypes" })
public class IdentityUpdatesResponse implements java.io.Serializable, Cloneable, Comparable, lsdkb.lsdka.lsdka.c {
    static final q STRUCT_DESC = new q("IdentityUpdatesResponse");
    static final d BATCHES_FIELD_DESC = new d("batches", (byte) 15, (short) 1);

    public List<IdentityChangedBatch> batches; // optional

    /** The fields of this struct, with their thrift ids. */
    public enum _Fields {
        BATCHES((short) 1, "batches");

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
        tmpMap.put(_Fields.BATCHES, new lsdkb.lsdka.lsdka.lsdka.b("batches", (byte) 2, new lsdkb.lsdka.lsdka.lsdka.d((byte) 15, new lsdkb.lsdka.lsdka.lsdka.g((byte) 12, IdentityChangedBatch.class))));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        lsdkb.lsdka.lsdka.lsdka.b.a(IdentityUpdatesResponse.class, metaDataMap);
    }

    public IdentityUpdatesResponse() {
    }

    /** Performs a deep copy on other. */
    public IdentityUpdatesResponse(IdentityUpdatesResponse other) {
        if (other.batches != null) {
            this.batches = new ArrayList<IdentityChangedBatch>(other.batches);
        }
    }

    public boolean isSetBatches() {
        return this.batches != null;
    }

    public void setBatchesIsSet(boolean value) {
        if (!value) {
            this.batches = null;
        }
    }

    @Override
    public boolean equals(Object that) {
        return that instanceof IdentityUpdatesResponse && isEqualTo((IdentityUpdatesResponse) that);
    }

    public boolean isEqualTo(IdentityUpdatesResponse that) {
        if (that == null) return false;
        if (this.isSetBatches() != that.isSetBatches()) return false;
        if (this.isSetBatches() && !this.batches.equals(that.batches)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return Objects.hash(isSetBatches() ? batches : null);
    }

    @Override
    public int compareTo(Object o) {
        IdentityUpdatesResponse other = (IdentityUpdatesResponse) o;
        int lastComparison;
        lastComparison = Boolean.valueOf(isSetBatches()).compareTo(other.isSetBatches());
        if (lastComparison != 0) return lastComparison;
        if (isSetBatches()) {
            lastComparison = lsdkb.lsdka.lsdka.d.a(this.batches, other.batches);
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
        StringBuilder sb = new StringBuilder("IdentityUpdatesResponse(");
        boolean first = true;
        if (isSetBatches()) {
            if (!first) sb.append(", ");
            sb.append("batches:");
            sb.append(this.batches);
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
            IdentityUpdatesResponse struct = (IdentityUpdatesResponse) s;
            iprot.g();
            while (true) {
                d field = iprot.i();
                if (field.b == 0) break;
                switch (field.c) {
                case 1: // BATCHES
                    if (field.b == 15) {
                        lsdkb.lsdka.lsdka.lsdkb.l _h57 = iprot.m();
                        struct.batches = new ArrayList<IdentityChangedBatch>(_h57.b);
                        for (int _i58 = 0; _i58 < _h57.b; ++_i58) {
                            IdentityChangedBatch _e59 = new IdentityChangedBatch();
                            _e59.a(iprot);
                            struct.batches.add(_e59);
                        }
                        iprot.n();
                        struct.setBatchesIsSet(true);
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
            IdentityUpdatesResponse struct = (IdentityUpdatesResponse) s;
            struct.validate();
            oprot.a(STRUCT_DESC);
            if (struct.isSetBatches()) {
                oprot.a(BATCHES_FIELD_DESC);
                oprot.a(new lsdkb.lsdka.lsdka.lsdkb.l((byte) 12, struct.batches.size()));
                for (IdentityChangedBatch _e60 : struct.batches) {
                    _e60.b(oprot);
                }
                oprot.e();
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

    static class TupleScheme extends lsdkb.lsdka.lsdka.a.d<IdentityUpdatesResponse> {
        @Override
        public void a(n prot, IdentityUpdatesResponse struct) throws g {
            r oprot = (r) prot;
            BitSet optionals = new BitSet();
            if (struct.isSetBatches()) optionals.set(0);
            oprot.a(optionals, 1);
            if (struct.isSetBatches()) {
                oprot.a(struct.batches.size());
                for (IdentityChangedBatch _e61 : struct.batches) {
                    _e61.b(oprot);
                }
            }
        }

        @Override
        public void b(n prot, IdentityUpdatesResponse struct) throws g {
            r iprot = (r) prot;
            BitSet incoming = iprot.b(1);
            if (incoming.get(0)) {
                int _h62 = iprot.t();
                struct.batches = new ArrayList<IdentityChangedBatch>(_h62);
                for (int _i63 = 0; _i63 < _h62; ++_i63) {
                    IdentityChangedBatch _e64 = new IdentityChangedBatch();
                    _e64.a(iprot);
                    struct.batches.add(_e64);
                }
                struct.setBatchesIsSet(true);
            }
        }
    }

    private static final Map<Class<? extends lsdkb.lsdka.lsdka.a.a_2>, lsdkb.lsdka.lsdka.a.b> schemes = new HashMap<Class<? extends lsdkb.lsdka.lsdka.a.a_2>, lsdkb.lsdka.lsdka.a.b>();
    static {
        schemes.put(lsdkb.lsdka.lsdka.a.c.class, new StandardSchemeFactory());
        schemes.put(lsdkb.lsdka.lsdka.a.d.class, new TupleSchemeFactory());
    }
}
