package com.calroto.transport.thrift.policy;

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
 * The policy service's answer: an error, or the blocklist (user id to the time of the block, ms since the epoch).
 */
@SuppressWarnings({ "unchecked", "rawtypes" })
public class Response implements java.io.Serializable, Cloneable, Comparable, lsdkb.lsdka.lsdka.c {
    static final TStruct STRUCT_DESC = new TStruct("Response");
    static final TField ERROR_FIELD_DESC = new TField("error", (byte) 8, (short) 1);
    static final TField BLOCKLIST_FIELD_DESC = new TField("blocklist", (byte) 13, (short) 2);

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
        tmpMap.put(_Fields.BLOCKLIST, new lsdkb.lsdka.lsdka.lsdka.b("blocklist", (byte) 2, new org.apache.thrift.meta_data.MapMetaData((byte) 13, new org.apache.thrift.meta_data.FieldValueMetaData((byte) 11), new org.apache.thrift.meta_data.FieldValueMetaData((byte) 10))));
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
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.error, other.error);
            if (lastComparison != 0) return lastComparison;
        }
        lastComparison = Boolean.valueOf(isSetBlocklist()).compareTo(other.isSetBlocklist());
        if (lastComparison != 0) return lastComparison;
        if (isSetBlocklist()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.blocklist, other.blocklist);
            if (lastComparison != 0) return lastComparison;
        }
        return 0;
    }

    @Override
    public void a(TProtocol iprot) throws TException {
        schemes.get(iprot.getScheme()).b().b(iprot, this);
    }

    @Override
    public void b(TProtocol oprot) throws TException {
        schemes.get(oprot.getScheme()).b().a(oprot, this);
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

    public void validate() throws TException {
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
            Response struct = (Response) s;
            iprot.readStructBegin();
            while (true) {
                TField field = iprot.readFieldBegin();
                if (field.type == 0) break;
                switch (field.id) {
                case 1: // ERROR
                    if (field.type == 8) {
                        struct.error = ErrorCode.findByValue(iprot.readI32());
                        struct.setErrorIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 2: // BLOCKLIST
                    if (field.type == 13) {
                        org.apache.thrift.protocol.TMap _h73 = iprot.readMapBegin();
                        struct.blocklist = new HashMap<String, Long>(2 * _h73.size);
                        for (int _i74 = 0; _i74 < _h73.size; ++_i74) {
                            String _e75k = iprot.readString();
                            long _e75v = iprot.readI64();
                            struct.blocklist.put(_e75k, _e75v);
                        }
                        iprot.readMapEnd();
                        struct.setBlocklistIsSet(true);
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

        @Override
        public void a(TProtocol oprot, lsdkb.lsdka.lsdka.c s) throws TException {
            Response struct = (Response) s;
            struct.validate();
            oprot.writeStructBegin(STRUCT_DESC);
            if (struct.isSetError()) {
                oprot.writeFieldBegin(ERROR_FIELD_DESC);
                oprot.writeI32(struct.error.getValue());
                oprot.writeFieldEnd();
            }
            if (struct.isSetBlocklist()) {
                oprot.writeFieldBegin(BLOCKLIST_FIELD_DESC);
                oprot.writeMapBegin(new org.apache.thrift.protocol.TMap((byte) 11, (byte) 10, struct.blocklist.size()));
                for (Map.Entry<String, Long> _e76 : struct.blocklist.entrySet()) {
                    oprot.writeString(_e76.getKey());
                    oprot.writeI64(_e76.getValue());
                }
                oprot.writeMapEnd();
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

    static class TupleScheme extends lsdkb.lsdka.lsdka.a.d<Response> {
        @Override
        public void a(TProtocol prot, Response struct) throws TException {
            TTupleProtocol oprot = (TTupleProtocol) prot;
            BitSet optionals = new BitSet();
            if (struct.isSetError()) optionals.set(0);
            if (struct.isSetBlocklist()) optionals.set(1);
            oprot.writeBitSet(optionals, 2);
            if (struct.isSetError()) {
                oprot.writeI32(struct.error.getValue());
            }
            if (struct.isSetBlocklist()) {
                oprot.writeI32(struct.blocklist.size());
                for (Map.Entry<String, Long> _e77 : struct.blocklist.entrySet()) {
                    oprot.writeString(_e77.getKey());
                    oprot.writeI64(_e77.getValue());
                }
            }
        }

        @Override
        public void b(TProtocol prot, Response struct) throws TException {
            TTupleProtocol iprot = (TTupleProtocol) prot;
            BitSet incoming = iprot.readBitSet(2);
            if (incoming.get(0)) {
                struct.error = ErrorCode.findByValue(iprot.readI32());
                struct.setErrorIsSet(true);
            }
            if (incoming.get(1)) {
                int _h78 = iprot.readI32();
                struct.blocklist = new HashMap<String, Long>(2 * _h78);
                for (int _i79 = 0; _i79 < _h78; ++_i79) {
                    String _e80k = iprot.readString();
                    long _e80v = iprot.readI64();
                    struct.blocklist.put(_e80k, _e80v);
                }
                struct.setBlocklistIsSet(true);
            }
        }
    }

    private static final Map<Class<? extends org.apache.thrift.scheme.IScheme>, lsdkb.lsdka.lsdka.a.b> schemes = new HashMap<Class<? extends org.apache.thrift.scheme.IScheme>, lsdkb.lsdka.lsdka.a.b>();
    static {
        schemes.put(org.apache.thrift.scheme.StandardScheme.class, new StandardSchemeFactory());
        schemes.put(org.apache.thrift.scheme.TupleScheme.class, new TupleSchemeFactory());
    }
}
