package com.calroto.transport.thrift.identity;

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
 * A user's presence: the status they set and when they were last seen (ms since the epoch).
 */
@SuppressWarnings({ "unchecked", "rawtypes" })
public class Presence implements java.io.Serializable, Cloneable, Comparable, lsdkb.lsdka.lsdka.c {
    static final q STRUCT_DESC = new q("Presence");
    static final d USER_ID_FIELD_DESC = new d("user_id", (byte) 11, (short) 1);
    static final d STATUS_FIELD_DESC = new d("status", (byte) 8, (short) 2);
    static final d LAST_SEEN_AT_FIELD_DESC = new d("last_seen_at", (byte) 10, (short) 3);

    public String userId; // required
    public Status status; // optional
    public long lastSeenAt; // optional
    private static final int __LASTSEENAT_ISSET_ID = 0;
    private byte __isset_bitfield = 0;

    /** The fields of this struct, with their thrift ids. */
    public enum _Fields {
        USER_ID((short) 1, "user_id"), STATUS((short) 2, "status"), LAST_SEEN_AT((short) 3, "last_seen_at");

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
        tmpMap.put(_Fields.USER_ID, new lsdkb.lsdka.lsdka.lsdka.b("user_id", (byte) 1, new lsdkb.lsdka.lsdka.lsdka.c((byte) 11)));
        tmpMap.put(_Fields.STATUS, new lsdkb.lsdka.lsdka.lsdka.b("status", (byte) 2, new lsdkb.lsdka.lsdka.lsdka.a_2((byte) 16, Status.class)));
        tmpMap.put(_Fields.LAST_SEEN_AT, new lsdkb.lsdka.lsdka.lsdka.b("last_seen_at", (byte) 2, new lsdkb.lsdka.lsdka.lsdka.c((byte) 10)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        lsdkb.lsdka.lsdka.lsdka.b.a(Presence.class, metaDataMap);
    }

    public Presence() {
    }

    /** Performs a deep copy on other. */
    public Presence(String userId, Status status) {
        this();
        this.userId = userId;
        this.status = status;
    }

    public Presence(Presence other) {
        __isset_bitfield = other.__isset_bitfield;
        if (other.userId != null) {
            this.userId = other.userId;
        }
        if (other.status != null) {
            this.status = other.status;
        }
        this.lastSeenAt = other.lastSeenAt;
    }

    public boolean isSetUserId() {
        return this.userId != null;
    }

    public void setUserIdIsSet(boolean value) {
        if (!value) {
            this.userId = null;
        }
    }

    public boolean isSetStatus() {
        return this.status != null;
    }

    public void setStatusIsSet(boolean value) {
        if (!value) {
            this.status = null;
        }
    }

    public Status getStatus() {
        return this.status;
    }

    public Presence setStatus(Status status) {
        this.status = status;
        setStatusIsSet(status != null);
        return this;
    }

    public boolean isSetLastSeenAt() {
        return lsdkb.lsdka.lsdka.a_2.a(__isset_bitfield, __LASTSEENAT_ISSET_ID);
    }

    public void setLastSeenAtIsSet(boolean value) {
        __isset_bitfield = lsdkb.lsdka.lsdka.a_2.a(__isset_bitfield, __LASTSEENAT_ISSET_ID, value);
    }

    public long getLastSeenAt() {
        return this.lastSeenAt;
    }

    public Presence setLastSeenAt(long lastSeenAt) {
        this.lastSeenAt = lastSeenAt;
        setLastSeenAtIsSet(true);
        return this;
    }

    @Override
    public boolean equals(Object that) {
        return that instanceof Presence && isEqualTo((Presence) that);
    }

    public boolean isEqualTo(Presence that) {
        if (that == null) return false;
        if (this.isSetUserId() != that.isSetUserId()) return false;
        if (this.isSetUserId() && !this.userId.equals(that.userId)) return false;
        if (this.isSetStatus() != that.isSetStatus()) return false;
        if (this.isSetStatus() && !this.status.equals(that.status)) return false;
        if (this.isSetLastSeenAt() != that.isSetLastSeenAt()) return false;
        if (this.isSetLastSeenAt() && this.lastSeenAt != that.lastSeenAt) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return Objects.hash(isSetUserId() ? userId : null, isSetStatus() ? status : null, isSetLastSeenAt() ? lastSeenAt : null);
    }

    @Override
    public int compareTo(Object o) {
        Presence other = (Presence) o;
        int lastComparison;
        lastComparison = Boolean.valueOf(isSetUserId()).compareTo(other.isSetUserId());
        if (lastComparison != 0) return lastComparison;
        if (isSetUserId()) {
            lastComparison = lsdkb.lsdka.lsdka.d.a(this.userId, other.userId);
            if (lastComparison != 0) return lastComparison;
        }
        lastComparison = Boolean.valueOf(isSetStatus()).compareTo(other.isSetStatus());
        if (lastComparison != 0) return lastComparison;
        if (isSetStatus()) {
            lastComparison = lsdkb.lsdka.lsdka.d.a(this.status, other.status);
            if (lastComparison != 0) return lastComparison;
        }
        lastComparison = Boolean.valueOf(isSetLastSeenAt()).compareTo(other.isSetLastSeenAt());
        if (lastComparison != 0) return lastComparison;
        if (isSetLastSeenAt()) {
            lastComparison = lsdkb.lsdka.lsdka.d.a(this.lastSeenAt, other.lastSeenAt);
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
        StringBuilder sb = new StringBuilder("Presence(");
        boolean first = true;
        if (!first) sb.append(", ");
        sb.append("user_id:");
        sb.append(this.userId);
        first = false;
        if (isSetStatus()) {
            if (!first) sb.append(", ");
            sb.append("status:");
            sb.append(this.status);
            first = false;
        }
        if (isSetLastSeenAt()) {
            if (!first) sb.append(", ");
            sb.append("last_seen_at:");
            sb.append(this.lastSeenAt);
            first = false;
        }
        sb.append(")");
        return sb.toString();
    }

    public void validate() throws g {
        if (userId == null) {
            throw new lsdkb.lsdka.lsdka.lsdkb.i("Required field 'user_id' was not present! Struct: " + toString());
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
            Presence struct = (Presence) s;
            iprot.g();
            while (true) {
                d field = iprot.i();
                if (field.b == 0) break;
                switch (field.c) {
                case 1: // USER_ID
                    if (field.b == 11) {
                        struct.userId = iprot.w();
                        struct.setUserIdIsSet(true);
                    } else {
                        o.a(iprot, field.b);
                    }
                    break;
                case 2: // STATUS
                    if (field.b == 8) {
                        struct.status = Status.findByValue(iprot.t());
                        struct.setStatusIsSet(true);
                    } else {
                        o.a(iprot, field.b);
                    }
                    break;
                case 3: // LAST_SEEN_AT
                    if (field.b == 10) {
                        struct.lastSeenAt = iprot.u();
                        struct.setLastSeenAtIsSet(true);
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
            Presence struct = (Presence) s;
            struct.validate();
            oprot.a(STRUCT_DESC);
            if (struct.isSetUserId()) {
                oprot.a(USER_ID_FIELD_DESC);
                oprot.a(struct.userId);
                oprot.b();
            }
            if (struct.isSetStatus()) {
                oprot.a(STATUS_FIELD_DESC);
                oprot.a(struct.status.getValue());
                oprot.b();
            }
            if (struct.isSetLastSeenAt()) {
                oprot.a(LAST_SEEN_AT_FIELD_DESC);
                oprot.a(struct.lastSeenAt);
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

    static class TupleScheme extends lsdkb.lsdka.lsdka.a.d<Presence> {
        @Override
        public void a(n prot, Presence struct) throws g {
            r oprot = (r) prot;
            oprot.a(struct.userId);
            BitSet optionals = new BitSet();
            if (struct.isSetStatus()) optionals.set(0);
            if (struct.isSetLastSeenAt()) optionals.set(1);
            oprot.a(optionals, 2);
            if (struct.isSetStatus()) {
                oprot.a(struct.status.getValue());
            }
            if (struct.isSetLastSeenAt()) {
                oprot.a(struct.lastSeenAt);
            }
        }

        @Override
        public void b(n prot, Presence struct) throws g {
            r iprot = (r) prot;
            struct.userId = iprot.w();
            struct.setUserIdIsSet(true);
            BitSet incoming = iprot.b(2);
            if (incoming.get(0)) {
                struct.status = Status.findByValue(iprot.t());
                struct.setStatusIsSet(true);
            }
            if (incoming.get(1)) {
                struct.lastSeenAt = iprot.u();
                struct.setLastSeenAtIsSet(true);
            }
        }
    }

    private static final Map<Class<? extends lsdkb.lsdka.lsdka.a.a_2>, lsdkb.lsdka.lsdka.a.b> schemes = new HashMap<Class<? extends lsdkb.lsdka.lsdka.a.a_2>, lsdkb.lsdka.lsdka.a.b>();
    static {
        schemes.put(lsdkb.lsdka.lsdka.a.c.class, new StandardSchemeFactory());
        schemes.put(lsdkb.lsdka.lsdka.a.d.class, new TupleSchemeFactory());
    }
}
