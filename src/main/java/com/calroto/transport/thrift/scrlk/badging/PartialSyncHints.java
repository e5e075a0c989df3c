package com.calroto.transport.thrift.scrlk.badging;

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
 * Hints for a partial sync of one stream: the last seq and the unread count.
 */
@SuppressWarnings({ "unchecked", "rawtypes" })
public class PartialSyncHints implements java.io.Serializable, Cloneable, Comparable, lsdkb.lsdka.lsdka.c {
    static final q STRUCT_DESC = new q("PartialSyncHints");
    static final d LAST_SEQ_FIELD_DESC = new d("last_seq", (byte) 8, (short) 1);
    static final d UNREAD_COUNT_FIELD_DESC = new d("unread_count", (byte) 8, (short) 2);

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
        tmpMap.put(_Fields.LAST_SEQ, new lsdkb.lsdka.lsdka.lsdka.b("last_seq", (byte) 2, new lsdkb.lsdka.lsdka.lsdka.c((byte) 8)));
        tmpMap.put(_Fields.UNREAD_COUNT, new lsdkb.lsdka.lsdka.lsdka.b("unread_count", (byte) 2, new lsdkb.lsdka.lsdka.lsdka.c((byte) 8)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        lsdkb.lsdka.lsdka.lsdka.b.a(PartialSyncHints.class, metaDataMap);
    }

    public PartialSyncHints() {
    }

    public boolean isSetLastSeq() {
        return lsdkb.lsdka.lsdka.a_2.a(__isset_bitfield, __LASTSEQ_ISSET_ID);
    }

    public void setLastSeqIsSet(boolean value) {
        __isset_bitfield = lsdkb.lsdka.lsdka.a_2.a(__isset_bitfield, __LASTSEQ_ISSET_ID, value);
    }

    public boolean isSetUnreadCount() {
        return lsdkb.lsdka.lsdka.a_2.a(__isset_bitfield, __UNREADCOUNT_ISSET_ID);
    }

    public void setUnreadCountIsSet(boolean value) {
        __isset_bitfield = lsdkb.lsdka.lsdka.a_2.a(__isset_bitfield, __UNREADCOUNT_ISSET_ID, value);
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
            lastComparison = lsdkb.lsdka.lsdka.d.a(this.lastSeq, other.lastSeq);
            if (lastComparison != 0) return lastComparison;
        }
        lastComparison = Boolean.valueOf(isSetUnreadCount()).compareTo(other.isSetUnreadCount());
        if (lastComparison != 0) return lastComparison;
        if (isSetUnreadCount()) {
            lastComparison = lsdkb.lsdka.lsdka.d.a(this.unreadCount, other.unreadCount);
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
            PartialSyncHints struct = (PartialSyncHints) s;
            iprot.g();
            while (true) {
                d field = iprot.i();
                if (field.b == 0) break;
                switch (field.c) {
                case 1: // LAST_SEQ
                    if (field.b == 8) {
                        struct.lastSeq = iprot.t();
                        struct.setLastSeqIsSet(true);
                    } else {
                        o.a(iprot, field.b);
                    }
                    break;
                case 2: // UNREAD_COUNT
                    if (field.b == 8) {
                        struct.unreadCount = iprot.t();
                        struct.setUnreadCountIsSet(true);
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
            PartialSyncHints struct = (PartialSyncHints) s;
            struct.validate();
            oprot.a(STRUCT_DESC);
            if (struct.isSetLastSeq()) {
                oprot.a(LAST_SEQ_FIELD_DESC);
                oprot.a(struct.lastSeq);
                oprot.b();
            }
            if (struct.isSetUnreadCount()) {
                oprot.a(UNREAD_COUNT_FIELD_DESC);
                oprot.a(struct.unreadCount);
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

    static class TupleScheme extends lsdkb.lsdka.lsdka.a.d<PartialSyncHints> {
        @Override
        public void a(n prot, PartialSyncHints struct) throws g {
            r oprot = (r) prot;
            BitSet optionals = new BitSet();
            if (struct.isSetLastSeq()) optionals.set(0);
            if (struct.isSetUnreadCount()) optionals.set(1);
            oprot.a(optionals, 2);
            if (struct.isSetLastSeq()) {
                oprot.a(struct.lastSeq);
            }
            if (struct.isSetUnreadCount()) {
                oprot.a(struct.unreadCount);
            }
        }

        @Override
        public void b(n prot, PartialSyncHints struct) throws g {
            r iprot = (r) prot;
            BitSet incoming = iprot.b(2);
            if (incoming.get(0)) {
                struct.lastSeq = iprot.t();
                struct.setLastSeqIsSet(true);
            }
            if (incoming.get(1)) {
                struct.unreadCount = iprot.t();
                struct.setUnreadCountIsSet(true);
            }
        }
    }

    private static final Map<Class<? extends lsdkb.lsdka.lsdka.a.a_2>, lsdkb.lsdka.lsdka.a.b> schemes = new HashMap<Class<? extends lsdkb.lsdka.lsdka.a.a_2>, lsdkb.lsdka.lsdka.a.b>();
    static {
        schemes.put(lsdkb.lsdka.lsdka.a.c.class, new StandardSchemeFactory());
        schemes.put(lsdkb.lsdka.lsdka.a.d.class, new TupleSchemeFactory());
    }
}
