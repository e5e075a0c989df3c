/*
 * Carries a required list of Follow structs, with value equality, ordering, a text form and
 * serialization. As with Follower, a and b look up the protocol's scheme class in SCHEMES and
 * delegate to a standard or tuple scheme, and Java serialization wraps the object stream in a
 * compact protocol. The list counts as set exactly when it is non-null.
 */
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

import org.apache.thrift.scheme.IScheme;
import lsdkb.lsdka.lsdka.c;
import lsdkb.lsdka.lsdka.lsdka.b;
import lsdkb.lsdka.lsdka.lsdka.g;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;

public class FollowsRequest implements Serializable, Cloneable, Comparable, c {
    /**
     * Type 15 is the library's list type; id 1 must match the field enum and the standard scheme's
     * switch.
     */
    static final TField FOLLOWS_FIELD_DESC = new TField("follows", (byte) 15, (short) 1);
    static final TStruct STRUCT_DESC = new TStruct("FollowsRequest");
    private static final Map<Class<? extends IScheme>, lsdkb.lsdka.lsdka.a.b> SCHEMES = new HashMap();
    public static final Map<FollowsRequest$_Fields, b> metaDataMap;
    /**
     * Null means unset and fails validate; an empty list is set and valid.
     */
    public List<Follow> follows;

    static {
        SCHEMES.put(org.apache.thrift.scheme.StandardScheme.class, new FollowsRequestStandardSchemeFactory());
        SCHEMES.put(org.apache.thrift.scheme.TupleScheme.class, new FollowsRequestTupleSchemeFactory());
        Map<FollowsRequest$_Fields, b> tmpMap = new EnumMap(FollowsRequest$_Fields.class);
        // Records the field as a list whose elements are of type 12, the struct type, holding
        // Follow.
        tmpMap.put(FollowsRequest$_Fields.FOLLOWS, new b("follows", (byte) 1, new org.apache.thrift.meta_data.ListMetaData((byte) 15, new g((byte) 12, Follow.class))));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        b.a(FollowsRequest.class, metaDataMap);
    }

    @Override
    public int compareTo(Object other) {
        return compareToTyped((FollowsRequest) other);
    }

    public FollowsRequest() {
    }

    public boolean hasFollows() {
        return this.follows != null;
    }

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

    /**
     * List.equals compares element by element in order, using each Follow's equals, so the same
     * follows in a different order are unequal.
     */
    public boolean isEqualTo(FollowsRequest that) {
        if (that == null) {
            return false;
        }
        boolean this_present_follows = hasFollows();
        boolean that_present_follows = that.hasFollows();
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

    public int hashCode() {
        return 0;
    }

    /**
     * An unset list sorts before a set one; two set lists are then compared with
     * TBaseHelper.compareTo.
     */
    public int compareToTyped(FollowsRequest typedOther) {
        if (typedOther == null) {
            throw new NullPointerException();
        } else if (getClass().equals(typedOther.getClass())) {
            int lastComparison = 0;
            lastComparison = Boolean.valueOf(hasFollows()).compareTo(typedOther.hasFollows());
            if (lastComparison != 0) {
                return lastComparison;
            }
            if (hasFollows()) {
                lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.follows, typedOther.follows);
                if (lastComparison != 0) {
                    return lastComparison;
                }
            }
            return 0;
        } else {
            return getClass().getName().compareTo(typedOther.getClass().getName());
        }
    }

    // Reads this struct using the scheme registered for the protocol's scheme class.
    @Override
    public void a(TProtocol iprot) throws org.apache.thrift.TException {
        SCHEMES.get(iprot.getScheme()).b().b(iprot, this);
    }

    // Writes this struct using the scheme registered for the protocol's scheme class.
    @Override
    public void b(TProtocol oprot) throws org.apache.thrift.TException {
        SCHEMES.get(oprot.getScheme()).b().a(oprot, this);
    }

    /**
     * Prints the list through its own toString, or "null" when unset.
     */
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
     * A null list is rejected, but an empty one passes.
     */
    public void validate() throws org.apache.thrift.TException {
        if (this.follows == null) {
            throw new TProtocolException("Required field 'follows' was not present! Struct: " + toString());
        }
    }

    /**
     * Writes through b with a compact protocol and wraps any TException in IOException.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            b(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
        } catch (org.apache.thrift.TException te) {
            throw new IOException(te);
        }
    }

    /**
     * Reads back through a, with the same protocol that writeObject used.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            a(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
        } catch (org.apache.thrift.TException te) {
            throw new IOException(te);
        }
    }
}
