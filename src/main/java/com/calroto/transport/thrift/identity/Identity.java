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
 * A user's identity as the identity service holds it.
 */
@SuppressWarnings({ "unchecked", "rawtypes" })
public class Identity implements java.io.Serializable, Cloneable, Comparable, lsdkb.lsdka.lsdka.c {
    static final q STRUCT_DESC = new q("Identity");
    static final d USER_ID_FIELD_DESC = new d("user_id", (byte) 11, (short) 1);
    static final d DISPLAY_NAME_FIELD_DESC = new d("display_name", (byte) 11, (short) 2);

    public String userId; // required
    public String displayName; // optional

    /** The fields of this struct, with their thrift ids. */
    public enum _Fields {
        USER_ID((short) 1, "user_id"), DISPLAY_NAME((short) 2, "display_name");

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
        tmpMap.put(_Fields.DISPLAY_NAME, new lsdkb.lsdka.lsdka.lsdka.b("display_name", (byte) 2, new lsdkb.lsdka.lsdka.lsdka.c((byte) 11)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        lsdkb.lsdka.lsdka.lsdka.b.a(Identity.class, metaDataMap);
    }

    public Identity() {
    }

    /** Performs a deep copy on other. */
    public Identity(Identity other) {
        if (other.userId != null) {
            this.userId = other.userId;
        }
        if (other.displayName != null) {
            this.displayName = other.displayName;
        }
    }

    public boolean isSetUserId() {
        return this.userId != null;
    }

    public void setUserIdIsSet(boolean value) {
        if (!value) {
            this.userId = null;
        }
    }

    public boolean isSetDisplayName() {
        return this.displayName != null;
    }

    public void setDisplayNameIsSet(boolean value) {
        if (!value) {
            this.displayName = null;
        }
    }

    @Override
    public boolean equals(Object that) {
        return that instanceof Identity && isEqualTo((Identity) that);
    }

    public boolean isEqualTo(Identity that) {
        if (that == null) return false;
        if (this.isSetUserId() != that.isSetUserId()) return false;
        if (this.isSetUserId() && !this.userId.equals(that.userId)) return false;
        if (this.isSetDisplayName() != that.isSetDisplayName()) return false;
        if (this.isSetDisplayName() && !this.displayName.equals(that.displayName)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return Objects.hash(isSetUserId() ? userId : null, isSetDisplayName() ? displayName : null);
    }

    @Override
    public int compareTo(Object o) {
        Identity other = (Identity) o;
        int lastComparison;
        lastComparison = Boolean.valueOf(isSetUserId()).compareTo(other.isSetUserId());
        if (lastComparison != 0) return lastComparison;
        if (isSetUserId()) {
            lastComparison = lsdkb.lsdka.lsdka.d.a(this.userId, other.userId);
            if (lastComparison != 0) return lastComparison;
        }
        lastComparison = Boolean.valueOf(isSetDisplayName()).compareTo(other.isSetDisplayName());
        if (lastComparison != 0) return lastComparison;
        if (isSetDisplayName()) {
            lastComparison = lsdkb.lsdka.lsdka.d.a(this.displayName, other.displayName);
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
        StringBuilder sb = new StringBuilder("Identity(");
        boolean first = true;
        if (!first) sb.append(", ");
        sb.append("user_id:");
        sb.append(this.userId);
        first = false;
        if (isSetDisplayName()) {
            if (!first) sb.append(", ");
            sb.append("display_name:");
            sb.append(this.displayName);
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
            Identity struct = (Identity) s;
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
                case 2: // DISPLAY_NAME
                    if (field.b == 11) {
                        struct.displayName = iprot.w();
                        struct.setDisplayNameIsSet(true);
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
            Identity struct = (Identity) s;
            struct.validate();
            oprot.a(STRUCT_DESC);
            if (struct.isSetUserId()) {
                oprot.a(USER_ID_FIELD_DESC);
                oprot.a(struct.userId);
                oprot.b();
            }
            if (struct.isSetDisplayName()) {
                oprot.a(DISPLAY_NAME_FIELD_DESC);
                oprot.a(struct.displayName);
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

    static class TupleScheme extends lsdkb.lsdka.lsdka.a.d<Identity> {
        @Override
        public void a(n prot, Identity struct) throws g {
            r oprot = (r) prot;
            oprot.a(struct.userId);
            BitSet optionals = new BitSet();
            if (struct.isSetDisplayName()) optionals.set(0);
            oprot.a(optionals, 1);
            if (struct.isSetDisplayName()) {
                oprot.a(struct.displayName);
            }
        }

        @Override
        public void b(n prot, Identity struct) throws g {
            r iprot = (r) prot;
            struct.userId = iprot.w();
            struct.setUserIdIsSet(true);
            BitSet incoming = iprot.b(1);
            if (incoming.get(0)) {
                struct.displayName = iprot.w();
                struct.setDisplayNameIsSet(true);
            }
        }
    }

    private static final Map<Class<? extends lsdkb.lsdka.lsdka.a.a_2>, lsdkb.lsdka.lsdka.a.b> schemes = new HashMap<Class<? extends lsdkb.lsdka.lsdka.a.a_2>, lsdkb.lsdka.lsdka.a.b>();
    static {
        schemes.put(lsdkb.lsdka.lsdka.a.c.class, new StandardSchemeFactory());
        schemes.put(lsdkb.lsdka.lsdka.a.d.class, new TupleSchemeFactory());
    }
}
