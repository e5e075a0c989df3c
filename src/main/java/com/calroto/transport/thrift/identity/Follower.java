/*
 * Holds one follower record: a required binary user id and an optional provider user id string,
 * with value equality, ordering, a text form and serialization. Reading and writing go through a
 * and b, which look up the protocol's scheme class in SCHEMES and pass the work to a
 * standard-scheme or tuple-scheme object from the matching factory. Java serialization reuses that
 * path by wrapping the object stream in a compact protocol. A field counts as set exactly when it
 * is non-null, so clearing a field means setting it to null.
 */
package com.calroto.transport.thrift.identity;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.scheme.IScheme;
import lsdkb.lsdka.lsdka.c;
import org.apache.thrift.TException;
import lsdkb.lsdka.lsdka.lsdka.b;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;

public class Follower implements Serializable, Cloneable, Comparable, c {
    /**
     * Struct header that the standard scheme writes before the fields.
     */
    static final TStruct STRUCT_DESC = new TStruct("Follower");

    /**
     * Type 11 is the library's string type, used for both the binary id and the text id; ids 1 and
     * 2 must match the field enum and the standard scheme's switch.
     */
    static final TField USER_ID_FIELD_DESC = new TField("user_id", (byte) 11, (short) 1);
    static final TField PROVIDER_USER_ID_FIELD_DESC = new TField("provider_user_id", (byte) 11, (short) 2);

    /**
     * Keyed by the scheme class that TProtocol.getScheme returns; a protocol whose scheme is
     * neither of the two registered gets null here, and a or b then throws NullPointerException.
     */
    private static final Map<Class<? extends IScheme>, lsdkb.lsdka.lsdka.a.b> SCHEMES = new HashMap<Class<? extends IScheme>, lsdkb.lsdka.lsdka.a.b>();

    /**
     * Null means unset; validate rejects a null value, so it must be assigned before writing.
     */
    public ByteBuffer userId;
    public String providerUserId;

    private Follower$_Fields[] optionals = {Follower$_Fields.PROVIDER_USER_ID};

    /**
     * Unmodifiable EnumMap built in the static block, with one entry per field, and passed to b.a
     * together with this class.
     */
    public static final Map<Follower$_Fields, b> metaDataMap;

    static {
        SCHEMES.put(org.apache.thrift.scheme.StandardScheme.class, new FollowerStandardSchemeFactory());
        SCHEMES.put(org.apache.thrift.scheme.TupleScheme.class, new FollowerTupleSchemeFactory());
        Map<Follower$_Fields, b> tmpMap = new EnumMap<Follower$_Fields, b>(Follower$_Fields.class);
        tmpMap.put(Follower$_Fields.USER_ID, new b("user_id", (byte) 1,
                new org.apache.thrift.meta_data.FieldValueMetaData((byte) 11, "UUID")));
        tmpMap.put(Follower$_Fields.PROVIDER_USER_ID, new b("provider_user_id",
                (byte) 2, new org.apache.thrift.meta_data.FieldValueMetaData((byte) 11)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        b.a(Follower.class, metaDataMap);
    }

    @Override
    public int compareTo(Object other) {
        // Casts first, so a non-Follower argument throws ClassCastException and null reaches
        // compareToTyped, which throws NullPointerException.
        return compareToTyped((Follower) other);
    }

    public Follower() {
    }

    /** Performs a deep copy on other. */
    public Follower(Follower other) {
        // The buffer goes through TBaseHelper.copyBinary so that later changes to other's bytes do
        // not show up here; the String can be shared because it is immutable.
        if (other.userId != null) {
            this.userId = org.apache.thrift.TBaseHelper.copyBinary(other.userId);
        }
        if (other.providerUserId != null) {
            this.providerUserId = other.providerUserId;
        }
    }

    public boolean hasUserId() {
        return this.userId != null;
    }

    /**
     * Passing true does nothing, because the set state comes from nullness; to mark the field set,
     * assign a non-null buffer.
     */
    public void setUserIdIsSet(boolean value) {
        if (!value) {
            this.userId = null;
        }
    }

    public boolean hasProviderUserId() {
        return this.providerUserId != null;
    }

    /**
     * As with the user id, only false has an effect, and it clears the value.
     */
    public void setProviderUserIdIsSet(boolean value) {
        if (!value) {
            this.providerUserId = null;
        }
    }

    public boolean equals(Object that) {
        if (that == null) {
            return false;
        }
        if (that instanceof Follower) {
            return isEqualTo((Follower) that);
        }
        return false;
    }

    /**
     * Two absent values count as equal, while present against absent is unequal. ByteBuffer.equals
     * compares only the remaining bytes, so two buffers with the same content but different
     * positions can differ.
     */
    public boolean isEqualTo(Follower that) {
        if (that == null) {
            return false;
        }
        boolean this_present_userId = hasUserId();
        boolean that_present_userId = that.hasUserId();
        if (this_present_userId || that_present_userId) {
            if (!(this_present_userId && that_present_userId)) {
                return false;
            }
            if (!this.userId.equals(that.userId)) {
                return false;
            }
        }
        boolean this_present_providerUserId = hasProviderUserId();
        boolean that_present_providerUserId = that.hasProviderUserId();
        if (this_present_providerUserId || that_present_providerUserId) {
            if (!(this_present_providerUserId && that_present_providerUserId)) {
                return false;
            }
            if (!this.providerUserId.equals(that.providerUserId)) {
                return false;
            }
        }
        return true;
    }

    public int hashCode() {
        return 0;
    }

    /**
     * Orders by presence first, with unset before set because false sorts before true, and then by
     * value, comparing the user id before the provider id. For example, with equal user ids, a
     * follower with no provider id sorts before one that has one.
     */
    public int compareToTyped(Follower typedOther) {
        if (typedOther == null) {
            throw new NullPointerException();
        } else if (getClass().equals(typedOther.getClass())) {
            int lastComparison = 0;
            lastComparison = Boolean.valueOf(hasUserId()).compareTo(typedOther.hasUserId());
            if (lastComparison != 0) {
                return lastComparison;
            }
            if (hasUserId()) {
                lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.userId, typedOther.userId);
                if (lastComparison != 0) {
                    return lastComparison;
                }
            }
            lastComparison = Boolean.valueOf(hasProviderUserId()).compareTo(
                    typedOther.hasProviderUserId());
            if (lastComparison != 0) {
                return lastComparison;
            }
            if (hasProviderUserId()) {
                lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.providerUserId,
                        typedOther.providerUserId);
                if (lastComparison != 0) {
                    return lastComparison;
                }
            }
            return 0;
        } else {
            // Objects of different runtime classes, such as a subclass, are ordered by class name
            // instead.
            return getClass().getName().compareTo(typedOther.getClass().getName());
        }
    }

    // Reads this struct using the scheme registered for the protocol's scheme class.
    @Override
    public void a(TProtocol iprot) throws TException {
        SCHEMES.get(iprot.getScheme()).b().b(iprot, this);
    }

    // Writes this struct using the scheme registered for the protocol's scheme class.
    @Override
    public void b(TProtocol oprot) throws TException {
        SCHEMES.get(oprot.getScheme()).b().a(oprot, this);
    }

    /**
     * user_id is always printed, even as null; provider_user_id appears only when set.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("Follower(");
        sb.append("user_id:");
        if (this.userId == null) {
            sb.append("null");
        } else {
            sb.append(this.userId);
        }
        if (hasProviderUserId()) {
            sb.append(", ");
            sb.append("provider_user_id:");
            if (this.providerUserId == null) {
                sb.append("null");
            } else {
                sb.append(this.providerUserId);
            }
        }
        return sb.append(")").toString();
    }

    /**
     * Only the user id is required; a missing provider id passes.
     */
    public void validate() throws TException {
        if (this.userId == null) {
            throw new TProtocolException("Required field 'user_id' was not present! Struct: " + toString());
        }
    }

    /**
     * Java serialization writes through b with a compact protocol, and any TException is rethrown
     * wrapped in IOException.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            b(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    /**
     * Fills the fields by reading through a with the same compact protocol that writeObject used.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            a(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }
}
