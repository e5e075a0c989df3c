/*
 * Holds one patch, made of a required operation, a required property name and an optional list of
 * string values, and converts it to and from Thrift. a(TProtocol) reads and b(TProtocol) writes:
 * each looks up the protocol's scheme class in SCHEME_FACTORIES and hands this object to the
 * standard or tuple scheme found there. Each field counts as present exactly when it is non-null,
 * and the setXIsSet methods can only clear a field. Equality and ordering compare field by field
 * in id order, and Java serialization is routed through the Thrift compact protocol.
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

import lsdkb.lsdka.lsdka.c;
import org.apache.thrift.TException;
import lsdkb.lsdka.lsdka.lsdka.a_2;
import lsdkb.lsdka.lsdka.lsdka.b;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;

public class LayerPatch implements Serializable, Cloneable, Comparable, c {
    static final TStruct STRUCT_DESC = new TStruct("LayerPatch");
    /**
     * Each descriptor supplies the name, type code and id that the standard scheme writes in a
     * field header: 8 for I32, 11 for string, 15 for list.
     */
    static final TField OPERATION_FIELD_DESC = new TField("operation", (byte) 8, (short) 1);
    static final TField PROPERTY_FIELD_DESC = new TField("property", (byte) 11, (short) 2);
    static final TField VALUES_FIELD_DESC = new TField("values", (byte) 15, (short) 3);
    /**
     * Keyed by scheme class. a(TProtocol) and b(TProtocol) look up the class the protocol reports to choose
     * between standard and tuple encoding.
     */
    private static final Map<Class<? extends org.apache.thrift.scheme.IScheme>, lsdkb.lsdka.lsdka.a.b> SCHEME_FACTORIES = new HashMap();
    /**
     * Built once in the static block from an EnumMap and wrapped as unmodifiable, so callers
     * cannot change it.
     */
    public static final Map<LayerPatch$_Fields, b> metaDataMap;
    public LayerPatchOperation operation;
    public String property;
    public List<String> values;
    /**
     * Names VALUES as the one optional field. The no-argument constructor fills it.
     */
    private LayerPatch$_Fields[] optionals;

    public LayerPatch() {
        this.optionals = new LayerPatch$_Fields[]{LayerPatch$_Fields.VALUES};
    }

    /** Performs a deep copy on other. */
    public LayerPatch(LayerPatch other) {
        // this() runs first so the copy gets its own optionals array.
        this();
        this.operation = other.operation;
        this.property = other.property;
        if (other.values != null) {
            // A new ArrayList means later changes to either list do not reach the other, though
            // the String elements are shared.
            this.values = new java.util.ArrayList<String>(other.values);
        }
    }

    static {
        // Thrift field-tagged protocols such as the compact protocol report StandardScheme, and
        // TTupleProtocol reports TupleScheme.
        SCHEME_FACTORIES.put(org.apache.thrift.scheme.StandardScheme.class, new LayerPatch$StandardSchemeFactory());
        SCHEME_FACTORIES.put(org.apache.thrift.scheme.TupleScheme.class, new LayerPatch$TupleSchemeFactory());
        Map<LayerPatch$_Fields, b> tmpMap = new EnumMap<>(LayerPatch$_Fields.class);
        tmpMap.put(LayerPatch$_Fields.OPERATION, new b("operation", (byte) 1, new a_2((byte) 16, LayerPatchOperation.class)));
        tmpMap.put(LayerPatch$_Fields.PROPERTY, new b("property", (byte) 1, new org.apache.thrift.meta_data.FieldValueMetaData((byte) 11)));
        tmpMap.put(LayerPatch$_Fields.VALUES, new b("values", (byte) 2, new org.apache.thrift.meta_data.ListMetaData((byte) 15, new org.apache.thrift.meta_data.FieldValueMetaData((byte) 11))));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        b.a(LayerPatch.class, metaDataMap);
    }

    @Override // java.lang.Comparable
    public int compareTo(Object other) {
        return compareTo((LayerPatch) other);
    }

    public boolean isSetOperation() {
        return this.operation != null;
    }

    /**
     * Passing true does nothing, because presence follows from the field being non-null. The read
     * paths therefore assign the value first and then call this.
     */
    public void setOperationIsSet(boolean value) {
        if (!value) {
            this.operation = null;
        }
    }

    public boolean isSetProperty() {
        return this.property != null;
    }

    public void setPropertyIsSet(boolean value) {
        if (!value) {
            this.property = null;
        }
    }

    public boolean isSetValues() {
        return this.values != null;
    }

    public void setValuesIsSet(boolean value) {
        if (!value) {
            this.values = null;
        }
    }

    @Override
    public boolean equals(Object that) {
        if (that == null) {
            return false;
        }
        if (that instanceof LayerPatch) {
            return deepEquals((LayerPatch) that);
        }
        return false;
    }

    /**
     * A field matches when it is unset on both sides, or set on both with equal values, so one
     * null and one non-null field makes the patches unequal. values uses List.equals, which
     * compares elements in order.
     */
    public boolean deepEquals(LayerPatch that) {
        if (that == null) {
            return false;
        }
        boolean this_present_operation = isSetOperation();
        boolean that_present_operation = that.isSetOperation();
        if (this_present_operation || that_present_operation) {
            if (!this_present_operation || !that_present_operation || !this.operation.equals(that.operation)) {
                return false;
            }
        }
        boolean this_present_property = isSetProperty();
        boolean that_present_property = that.isSetProperty();
        if (this_present_property || that_present_property) {
            if (!this_present_property || !that_present_property || !this.property.equals(that.property)) {
                return false;
            }
        }
        boolean this_present_values = isSetValues();
        boolean that_present_values = that.isSetValues();
        if (this_present_values || that_present_values) {
            if (!this_present_values || !that_present_values || !this.values.equals(that.values)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A constant hash stays consistent with equals whatever the field values are.
        return 0;
    }

    /**
     * Orders first by class name across different classes, then field by field in id order. For
     * each field an unset value sorts before a set one, because false compares below true, and
     * values are compared only when both are set. For example, two patches with equal operation
     * and property, where only the second has values, compare as -1 from the first.
     */
    public int compareTo(LayerPatch other) {
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }
        int lastComparison = Boolean.valueOf(isSetOperation()).compareTo(Boolean.valueOf(other.isSetOperation()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetOperation() && (lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.operation, other.operation)) != 0) {
            return lastComparison;
        }
        int lastComparison2 = Boolean.valueOf(isSetProperty()).compareTo(Boolean.valueOf(other.isSetProperty()));
        if (lastComparison2 != 0) {
            return lastComparison2;
        }
        if (isSetProperty() && (lastComparison2 = org.apache.thrift.TBaseHelper.compareTo(this.property, other.property)) != 0) {
            return lastComparison2;
        }
        int lastComparison3 = Boolean.valueOf(isSetValues()).compareTo(Boolean.valueOf(other.isSetValues()));
        if (lastComparison3 != 0) {
            return lastComparison3;
        }
        if (isSetValues() && (lastComparison3 = org.apache.thrift.TBaseHelper.compareTo(this.values, other.values)) != 0) {
            return lastComparison3;
        }
        return 0;
    }

    @Override // lsdkb.lsdka.lsdka.c
    public void a(TProtocol iprot) throws TException {
        // Reading calls the scheme's b, and writing in b(TProtocol) calls the scheme's a, so the
        // letters are swapped between this class and its schemes.
        SCHEME_FACTORIES.get(iprot.getScheme()).b().b(iprot, this);
    }

    /**
     * Uses the same scheme lookup as a(TProtocol), so it fails the same way for an unregistered scheme
     * class.
     */
    @Override // lsdkb.lsdka.lsdka.c
    public void b(TProtocol oprot) throws TException {
        SCHEME_FACTORIES.get(oprot.getScheme()).b().a(oprot, this);
    }

    @Override
    public String toString() {
        // operation and property always appear, printed as null when missing, while values appears
        // only when set. A patch with nothing set prints as LayerPatch(operation:null,
        // property:null). validate embeds this text in its error message.
        StringBuilder sb = new StringBuilder("LayerPatch(");
        sb.append("operation:");
        if (this.operation == null) {
            sb.append("null");
        } else {
            sb.append(this.operation);
        }
        sb.append(", ");
        sb.append("property:");
        if (this.property == null) {
            sb.append("null");
        } else {
            sb.append(this.property);
        }
        if (isSetValues()) {
            sb.append(", ");
            sb.append("values:");
            if (this.values == null) {
                sb.append("null");
            } else {
                sb.append(this.values);
            }
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Checks operation before property, so when both are missing the message names only operation.
     * values is not checked because it is optional.
     */
    public void validate() throws TException {
        if (this.operation == null) {
            throw new TProtocolException("Required field 'operation' was not present! Struct: " + toString());
        } else if (this.property == null) {
            throw new TProtocolException("Required field 'property' was not present! Struct: " + toString());
        }
    }

    /**
     * Java serialization hook that writes the object as Thrift compact data over the object
     * stream. That resolves to the standard scheme, so validate runs, and a TException surfaces as
     * the cause of an IOException.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            b(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    /**
     * Fills the fields through the standard scheme's read rather than default field serialization,
     * so the stream must hold what writeObject produced.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            a(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }
}
