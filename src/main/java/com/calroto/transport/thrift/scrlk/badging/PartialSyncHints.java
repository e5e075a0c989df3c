package com.calroto.transport.thrift.scrlk.badging;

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
 * Hints for a partial sync of one stream: the last seq and the unread count.
 */
@SuppressWarnings({ "unchecked", "rawtypes" })
public class PartialSyncHints implements java.io.Serializable, Cloneable, Comparable, lsdkb.lsdka.lsdka.c {
    static final TStruct STRUCT_DESC = new TStruct("PartialSyncHints");
    static final TField LAST_SEQ_FIELD_DESC = new TField("last_seq", (byte) 8, (short) 1);
    static final TField UNREAD_COUNT_FIELD_DESC = new TField("unread_count", (byte) 8, (short) 2);

    public int lastSeq; // optional
    public int unreadCount; // optional
    private static final int __LASTSEQ_ISSET_ID = 0;
    private static final int __UNREADCOUNT_ISSET_ID = 1;
    private byte __isset_bitfield = 0;

    /** The fields of this struct, with their thrift ids. */
    public enum _Fields {
        LAST_SEQ((short) 1, "last_seq"), UNREAD_COUNT((short) 2, "unread_count");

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
        tmpMap.put(_Fields.LAST_SEQ, new lsdkb.lsdka.lsdka.lsdka.b("last_seq", (byte) 2, new org.apache.thrift.meta_data.FieldValueMetaData((byte) 8)));
        tmpMap.put(_Fields.UNREAD_COUNT, new lsdkb.lsdka.lsdka.lsdka.b("unread_count", (byte) 2, new org.apache.thrift.meta_data.FieldValueMetaData((byte) 8)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        lsdkb.lsdka.lsdka.lsdka.b.a(PartialSyncHints.class, metaDataMap);
    }

    public PartialSyncHints() {
    }

    public boolean isSetLastSeq() {
        return org.apache.thrift.EncodingUtils.testBit(__isset_bitfield, __LASTSEQ_ISSET_ID);
    }

    public void setLastSeqIsSet(boolean value) {
        __isset_bitfield = org.apache.thrift.EncodingUtils.setBit(__isset_bitfield, __LASTSEQ_ISSET_ID, value);
    }

    public boolean isSetUnreadCount() {
        return org.apache.thrift.EncodingUtils.testBit(__isset_bitfield, __UNREADCOUNT_ISSET_ID);
    }

    public void setUnreadCountIsSet(boolean value) {
        __isset_bitfield = org.apache.thrift.EncodingUtils.setBit(__isset_bitfield, __UNREADCOUNT_ISSET_ID, value);
    }

    @Override
    public boolean equals(Object that) {
        return that instanceof PartialSyncHints && isEqualTo((PartialSyncHints) that);
    }

    public boolean isEqualTo(PartialSyncHints that) {
        if (that == null) return false;
        if (this.isSetLastSeq() != that.isSetLastSeq()) return false;
        if (this.isSetLastSeq() && this.lastSeq != that.lastSeq) return false;
        if (this.isSetUnreadCount() != that.isSetUnreadCount()) return false;
        if (this.isSetUnreadCount() && this.unreadCount != that.unreadCount) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return Objects.hash(isSetLastSeq() ? lastSeq : null, isSetUnreadCount() ? unreadCount : null);
    }

    @Override
    public int compareTo(Object o) {
        PartialSyncHints other = (PartialSyncHints) o;
        int lastComparison;
        lastComparison = Boolean.valueOf(isSetLastSeq()).compareTo(other.isSetLastSeq());
        if (lastComparison != 0) return lastComparison;
        if (isSetLastSeq()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.lastSeq, other.lastSeq);
            if (lastComparison != 0) return lastComparison;
        }
        lastComparison = Boolean.valueOf(isSetUnreadCount()).compareTo(other.isSetUnreadCount());
        if (lastComparison != 0) return lastComparison;
        if (isSetUnreadCount()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.unreadCount, other.unreadCount);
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
        StringBuilder sb = new StringBuilder("PartialSyncHints(");
        boolean first = true;
        if (isSetLastSeq()) {
            if (!first) sb.append(", ");
            sb.append("last_seq:");
            sb.append(this.lastSeq);
            first = false;
        }
        if (isSetUnreadCount()) {
            if (!first) sb.append(", ");
            sb.append("unread_count:");
            sb.append(this.unreadCount);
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
            PartialSyncHints struct = (PartialSyncHints) s;
            iprot.readStructBegin();
            while (true) {
                TField field = iprot.readFieldBegin();
                if (field.type == 0) break;
                switch (field.id) {
                case 1: // LAST_SEQ
                    if (field.type == 8) {
                        struct.lastSeq = iprot.readI32();
                        struct.setLastSeqIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 2: // UNREAD_COUNT
                    if (field.type == 8) {
                        struct.unreadCount = iprot.readI32();
                        struct.setUnreadCountIsSet(true);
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
            PartialSyncHints struct = (PartialSyncHints) s;
            struct.validate();
            oprot.writeStructBegin(STRUCT_DESC);
            if (struct.isSetLastSeq()) {
                oprot.writeFieldBegin(LAST_SEQ_FIELD_DESC);
                oprot.writeI32(struct.lastSeq);
                oprot.writeFieldEnd();
            }
            if (struct.isSetUnreadCount()) {
                oprot.writeFieldBegin(UNREAD_COUNT_FIELD_DESC);
                oprot.writeI32(struct.unreadCount);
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

    static class TupleScheme extends lsdkb.lsdka.lsdka.a.d<PartialSyncHints> {
        @Override
        public void a(TProtocol prot, PartialSyncHints struct) throws TException {
            TTupleProtocol oprot = (TTupleProtocol) prot;
            BitSet optionals = new BitSet();
            if (struct.isSetLastSeq()) optionals.set(0);
            if (struct.isSetUnreadCount()) optionals.set(1);
            oprot.writeBitSet(optionals, 2);
            if (struct.isSetLastSeq()) {
                oprot.writeI32(struct.lastSeq);
            }
            if (struct.isSetUnreadCount()) {
                oprot.writeI32(struct.unreadCount);
            }
        }

        @Override
        public void b(TProtocol prot, PartialSyncHints struct) throws TException {
            TTupleProtocol iprot = (TTupleProtocol) prot;
            BitSet incoming = iprot.readBitSet(2);
            if (incoming.get(0)) {
                struct.lastSeq = iprot.readI32();
                struct.setLastSeqIsSet(true);
            }
            if (incoming.get(1)) {
                struct.unreadCount = iprot.readI32();
                struct.setUnreadCountIsSet(true);
            }
        }
    }

    private static final Map<Class<? extends org.apache.thrift.scheme.IScheme>, lsdkb.lsdka.lsdka.a.b> schemes = new HashMap<Class<? extends org.apache.thrift.scheme.IScheme>, lsdkb.lsdka.lsdka.a.b>();
    static {
        schemes.put(org.apache.thrift.scheme.StandardScheme.class, new StandardSchemeFactory());
        schemes.put(org.apache.thrift.scheme.TupleScheme.class, new TupleSchemeFactory());
    }
}
