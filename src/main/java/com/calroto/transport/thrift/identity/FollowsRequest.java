package com.calroto.transport.thrift.identity;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lsdkb.lsdka.lsdka.a.a_2;
import lsdkb.lsdka.lsdka.c;
import lsdkb.lsdka.lsdka.lsdka.b;
import lsdkb.lsdka.lsdka.lsdka.g;
import lsdkb.lsdka.lsdka.lsdkb.d;
import lsdkb.lsdka.lsdka.lsdkb.i;
import lsdkb.lsdka.lsdka.lsdkb.n;
import lsdkb.lsdka.lsdka.lsdkb.q;

/**
 * Thrift-style struct with one required list of Follow. follows counts as set exactly when it is
 * non-null.
 */
public class FollowsRequest implements Serializable, Cloneable, Comparable, c {
    /**
     * Field id 1 must match FollowsRequest$_Fields and the case label in
     * FollowsRequestStandardScheme.
     */
    static final d FOLLOWS_FIELD_DESC = new d("follows", (byte) 15, (short) 1);
    static final q STRUCT_DESC = new q("FollowsRequest");
    /**
     * Holds one factory per scheme class. Read and write choose the scheme by the class the
     * protocol reports.
     */
    private static final Map<Class<? extends a_2>, lsdkb.lsdka.lsdka.a.b> SCHEMES = new HashMap();
    public static final Map<FollowsRequest$_Fields, b> metaDataMap;
    public List<Follow> follows;

    static {
        SCHEMES.put(lsdkb.lsdka.lsdka.a.c.class, new FollowsRequestStandardSchemeFactory());
        SCHEMES.put(lsdkb.lsdka.lsdka.a.d.class, new FollowsRequestTupleSchemeFactory());
        Map<FollowsRequest$_Fields, b> tmpMap = new EnumMap(FollowsRequest$_Fields.class);
        tmpMap.put(FollowsRequest$_Fields.FOLLOWS, new b("follows", (byte) 1, new lsdkb.lsdka.lsdka.lsdka.d((byte) 15, new g((byte) 12, Follow.class))));
        // Read-only, so the shared field metadata cannot change after class initialisation.
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        b.a(FollowsRequest.class, metaDataMap);
    }

    @Override
    public int compareTo(Object other) {
        // Any argument that is not a FollowsRequest fails here with ClassCastException.
        return compareToTyped((FollowsRequest) other);
    }

    public FollowsRequest() {
    }

    public boolean hasFollows() {
        return this.follows != null;
    }

    /**
     * Passing true leaves the list unchanged, because presence comes only from nullness.
     */
    public void setFollowsIsSet(boolean value) {
        if (!value) {
            this.follows = null;
        }
    }

    public boolean equals(Object that) {
        if (that == null) {
            return false;
        }
        if (that instanceof FollowsRequest) {
            return isEqualTo((FollowsRequest) that);
        }
        return false;
    }

    public boolean isEqualTo(FollowsRequest that) {
        if (that == null) {
            return false;
        }
        boolean this_present_follows = hasFollows();
        boolean that_present_follows = that.hasFollows();
        // Lists compare element by element in order, so the same Follows in another order are
        // unequal. An empty list differs from an unset one.
        if (this_present_follows || that_present_follows) {
            if (this_present_follows && that_present_follows) {
                if (!this.follows.equals(that.follows)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * A constant result stays consistent with equals whether or not follows is set.
     */
    public int hashCode() {
        return 0;
    }

    public int compareToTyped(FollowsRequest typedOther) {
        if (typedOther == null) {
            throw new NullPointerException();
        } else if (getClass().equals(typedOther.getClass())) {
            int lastComparison = 0;
            // An unset list sorts before a set one, even if the set list is empty.
            lastComparison = Boolean.valueOf(hasFollows()).compareTo(typedOther.hasFollows());
            if (lastComparison != 0) {
                return lastComparison;
            }
            if (hasFollows()) {
                lastComparison = lsdkb.lsdka.lsdka.d.a(this.follows, typedOther.follows);
                if (lastComparison != 0) {
                    return lastComparison;
                }
            }
            return 0;
        } else {
            // Instances of different classes are ordered by class name, not by field values.
            return getClass().getName().compareTo(typedOther.getClass().getName());
        }
    }

    // Reads this struct using the scheme registered for the protocol's scheme class.
    @Override
    public void a(n iprot) throws lsdkb.lsdka.lsdka.g {
        // If the scheme class is missing from SCHEMES, get returns null and this call throws
        // NullPointerException.
        SCHEMES.get(iprot.B()).b().b(iprot, this);
    }

    // Writes this struct using the scheme registered for the protocol's scheme class.
    @Override
    public void b(n oprot) throws lsdkb.lsdka.lsdka.g {
        SCHEMES.get(oprot.B()).b().a(oprot, this);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("FollowsRequest(");
        sb.append("follows:");
        if (this.follows == null) {
            sb.append("null");
        } else {
            sb.append(this.follows);
        }
        return sb.append(")").toString();
    }

    /**
     * An empty list passes validation. Only null is rejected.
     */
    public void validate() throws lsdkb.lsdka.lsdka.g {
        if (this.follows == null) {
            throw new i("Required field 'follows' was not present! Struct: " + toString());
        }
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            // Java serialization carries the struct's own encoding. Encoding errors surface as
            // IOException with the original kept as the cause.
            b(new lsdkb.lsdka.lsdka.lsdkb.c(new lsdkb.lsdka.lsdka.lsdkd.a_2(out)));
        } catch (lsdkb.lsdka.lsdka.g te) {
            throw new IOException(te);
        }
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            a(new lsdkb.lsdka.lsdka.lsdkb.c(new lsdkb.lsdka.lsdka.lsdkd.a_2(in)));
        } catch (lsdkb.lsdka.lsdka.g te) {
            throw new IOException(te);
        }
    }
}
