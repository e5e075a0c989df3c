/*
 * Holds the required list of LayerPatch objects and converts it to and from Thrift. a(TProtocol)
 * reads and b(TProtocol) writes through the scheme registered for the protocol's scheme class, and
 * those schemes in turn call each element's own a or b. patches counts as present exactly when it
 * is non-null, and equality, ordering and validation all turn on that test. Java serialization
 * goes through the Thrift compact protocol.
 */
package com.calroto.transport.thrift.sync;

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

public class LayerPatches implements Serializable, Cloneable, Comparable, c {
    static final TStruct STRUCT_DESC = new TStruct("LayerPatches");
    /**
     * Type 15 in the descriptor marks the field as a list.
     */
    static final TField PATCHES_FIELD_DESC = new TField("patches", (byte) 15, (short) 1);
    /**
     * Keyed by scheme class. a and b look up the class the protocol reports to choose between
     * standard and tuple encoding.
     */
    private static final Map<Class<? extends IScheme>, lsdkb.lsdka.lsdka.a.b> SCHEME_FACTORIES = new HashMap();
    public static final Map<LayerPatches$_Fields, b> metaDataMap;
    public List<LayerPatch> patches;

    static {
        SCHEME_FACTORIES.put(org.apache.thrift.scheme.StandardScheme.class, new LayerPatches$StandardSchemeFactory());
        SCHEME_FACTORIES.put(org.apache.thrift.scheme.TupleScheme.class, new LayerPatches$TupleSchemeFactory());
        Map<LayerPatches$_Fields, b> tmpMap = new EnumMap<>(LayerPatches$_Fields.class);
        tmpMap.put(LayerPatches$_Fields.PATCHES, new b("patches", (byte) 1, new org.apache.thrift.meta_data.ListMetaData((byte) 15, new g((byte) 12, LayerPatch.class))));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        b.a(LayerPatches.class, metaDataMap);
    }

    @Override // java.lang.Comparable
    public int compareTo(Object other) {
        return compareTo((LayerPatches) other);
    }

    public boolean isSetPatches() {
        return this.patches != null;
    }

    /**
     * Passing false nulls the list, and passing true does nothing.
     */
    public void setPatchesIsSet(boolean value) {
        if (!value) {
            this.patches = null;
        }
    }

    @Override
    public boolean equals(Object that) {
        if (that == null) {
            return false;
        }
        if (that instanceof LayerPatches) {
            return deepEquals((LayerPatches) that);
        }
        return false;
    }

    /**
     * Two lists match when both are null, or both hold equal patches in the same order as judged
     * by LayerPatch.equals.
     */
    public boolean deepEquals(LayerPatches that) {
        if (that == null) {
            return false;
        }
        boolean this_present_patches = isSetPatches();
        boolean that_present_patches = that.isSetPatches();
        if (this_present_patches || that_present_patches) {
            if (!this_present_patches || !that_present_patches || !this.patches.equals(that.patches)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    /**
     * A null patches list sorts before a non-null one.
     */
    public int compareTo(LayerPatches other) {
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }
        int lastComparison = Boolean.valueOf(isSetPatches()).compareTo(Boolean.valueOf(other.isSetPatches()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        // The inverted test returns 0 both when neither side has patches and when the lists
        // compare equal. Otherwise the list comparison result is returned.
        if (!isSetPatches() || (lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.patches, other.patches)) == 0) {
            return 0;
        }
        return lastComparison;
    }

    @Override // lsdkb.lsdka.lsdka.c
    public void a(TProtocol iprot) throws org.apache.thrift.TException {
        // Reading invokes the scheme's b and writing invokes its a, the reverse of the letters
        // used here.
        SCHEME_FACTORIES.get(iprot.getScheme()).b().b(iprot, this);
    }

    @Override // lsdkb.lsdka.lsdka.c
    public void b(TProtocol oprot) throws org.apache.thrift.TException {
        SCHEME_FACTORIES.get(oprot.getScheme()).b().a(oprot, this);
    }

    @Override
    public String toString() {
        // The list prints through its own toString, which shows each patch in its LayerPatch(...)
        // form.
        StringBuilder sb = new StringBuilder("LayerPatches(");
        sb.append("patches:");
        if (this.patches == null) {
            sb.append("null");
        } else {
            sb.append(this.patches);
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * An empty list passes, and only null is rejected.
     */
    public void validate() throws org.apache.thrift.TException {
        if (this.patches == null) {
            throw new TProtocolException("Required field 'patches' was not present! Struct: " + toString());
        }
    }

    /**
     * Writes the compact Thrift encoding, which resolves to the standard scheme. That scheme
     * validates the list and each patch, and any TException is wrapped in an IOException.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            b(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
        } catch (org.apache.thrift.TException te) {
            throw new IOException(te);
        }
    }

    /**
     * Reads the compact encoding that writeObject produced back into this object's fields,
     * wrapping a TException in an IOException.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            a(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
        } catch (org.apache.thrift.TException te) {
            throw new IOException(te);
        }
    }
}
