/*
 * Holds an identity update as two optional parts, a string-to-string map of properties and a list
 * of removed property names, and moves it to and from a Thrift protocol. a(TProtocol) reads and
 * b(TProtocol) writes, each by looking up a factory in a static table keyed by scheme class and
 * handing this instance to the scheme object it returns. A field counts as set exactly when it is
 * non-null, and equality, ordering and toString all follow that rule. Java serialization goes
 * through the same path using the compact protocol.
 */
package com.calroto.transport.thrift.identity;

import java.io.Serializable;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.scheme.IScheme;
import lsdkb.lsdka.lsdka.c;
import org.apache.thrift.TException;
import lsdkb.lsdka.lsdka.lsdka.b;
import org.apache.thrift.meta_data.MapMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;

@SuppressWarnings("all")
public class UpdateIdentity implements Serializable, Cloneable, Comparable, c {
  /**
   * The standard scheme's writer uses these descriptors, so ids 1 and 2 must match the cases in
   * its reader's switch, and 13 and 15 are the type codes that reader requires before reading a
   * map and a list.
   */
  static final TStruct STRUCT_DESC = new TStruct("UpdateIdentity");
  static final TField PROPERTIES_FIELD_DESC = new TField("properties", (byte) 13, (short)(1));
  static final TField PROPERTIES_REMOVED_FIELD_DESC = new TField("properties_removed", (byte) 15, (short)(2));

  /**
   * The static block below fills this once with an instance of the matching factory class in this
   * package for each scheme class.
   */
  private static final Map<Class<? extends IScheme>, lsdkb.lsdka.lsdka.a.b> SCHEMES = new HashMap<Class<? extends IScheme>, lsdkb.lsdka.lsdka.a.b>();


  /**
   * This field is public and mutable, and null means absent, so assigning null unsets it; an empty
   * map still counts as set.
   */
  public Map<String,String> properties;

  public List<String> propertiesRemoved;

  /** Fields of this struct that are optional. */
  private UpdateIdentity$_Fields[] optionalFields = {UpdateIdentity$_Fields.PROPERTIES, UpdateIdentity$_Fields.PROPERTIES_REMOVED};


  /** Field metadata for this struct, keyed by field. */
  @SuppressWarnings("all")
  public static final  Map<UpdateIdentity$_Fields, b> METADATA_MAP;
  static {

    // TProtocol.getScheme() reports TupleScheme for a tuple protocol and StandardScheme for the
    // library's other protocols, so these two keys cover the lookups in a and b.
    SCHEMES.put(org.apache.thrift.scheme.StandardScheme.class, new UpdateIdentityStandardSchemeFactory());
    SCHEMES.put(org.apache.thrift.scheme.TupleScheme.class, new UpdateIdentityTupleSchemeFactory());


    Map<UpdateIdentity$_Fields, b> tmpMap = new EnumMap<UpdateIdentity$_Fields, b>(UpdateIdentity$_Fields.class);
    // Key and value are both described with element type 11, the same code the writers put in the
    // map header.
    tmpMap.put(UpdateIdentity$_Fields.PROPERTIES, new b("properties", (byte) 2,
        new MapMetaData((byte) 13,
            new org.apache.thrift.meta_data.FieldValueMetaData(
              (byte) 11)
            , 
            new org.apache.thrift.meta_data.FieldValueMetaData(
              (byte) 11)
            )));
    tmpMap.put(UpdateIdentity$_Fields.PROPERTIES_REMOVED, new b("properties_removed", (byte) 2,
        new org.apache.thrift.meta_data.ListMetaData((byte) 15, 
            new org.apache.thrift.meta_data.FieldValueMetaData(
                (byte) 11)
            )));
    METADATA_MAP = Collections.unmodifiableMap(tmpMap);
    lsdkb.lsdka.lsdka.lsdka.b.a(UpdateIdentity.class, METADATA_MAP);
  }

  @Override
  public int compareTo(Object other) {
    return compareToValue(((UpdateIdentity) other));
  }

  /** Returns true if field properties is set (has been assigned a value) and false otherwise */
  public boolean isSetProperties() {
    return this.properties != null;
  }

  /** Clears field properties when value is false. */
  public void setProperties(boolean value) {
    // Passing true changes nothing, because being set is derived from non-null; the schemes assign
    // the map first and only then call this with true.
    if (!value) {
      this.properties = null;
    }
  }

  /** Returns true if field propertiesRemoved is set (has been assigned a value) and false otherwise */
  public boolean isSetPropertiesRemoved() {
    return this.propertiesRemoved != null;
  }

  /** Clears field propertiesRemoved when value is false. */
  public void setPropertiesRemoved(boolean value) {
    if (!value) {
      this.propertiesRemoved = null;
    }
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof UpdateIdentity)
      return this.deepEquals((UpdateIdentity)that);
    return false;
  }

  public boolean deepEquals(UpdateIdentity that) {
    if (that == null)
      return false;

    boolean this_present_properties = true && this.isSetProperties();
    boolean that_present_properties = true && that.isSetProperties();
    // Absent on both sides counts as equal and absent on one side as unequal; for example an empty
    // map against null gives false, because the empty map is set.
    if (this_present_properties || that_present_properties) {
      if (!(this_present_properties && that_present_properties))
        return false;
      if (!this.properties.equals(that.properties))
        return false;
    }

    boolean this_present_propertiesRemoved = true && this.isSetPropertiesRemoved();
    boolean that_present_propertiesRemoved = true && that.isSetPropertiesRemoved();
    if (this_present_propertiesRemoved || that_present_propertiesRemoved) {
      if (!(this_present_propertiesRemoved && that_present_propertiesRemoved))
        return false;
      if (!this.propertiesRemoved.equals(that.propertiesRemoved))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    return 0;
  }

  public int compareToValue(UpdateIdentity other) {
    // Because compareTo has already cast, the classes can differ here only when one side is a
    // subclass, and the class names then decide the order.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Unset sorts before set: Boolean false compared with true gives -1, so an instance without
    // properties is less than one with them.
    lastComparison = Boolean.valueOf(isSetProperties()).compareTo(other.isSetProperties());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetProperties()) {
      // Both maps are non-null here, because the set flags were equal and this one is set;
      // TBaseHelper.compareTo decides their order, and propertiesRemoved is compared only on a
      // tie.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.properties, other.properties);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPropertiesRemoved()).compareTo(other.isSetPropertiesRemoved());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPropertiesRemoved()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.propertiesRemoved, other.propertiesRemoved);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public void a(TProtocol iprot) throws TException {
    // Fills this instance through the scheme registered for the class iprot.getScheme() returns. With no
    // matching entry, get yields null and the chained call throws NullPointerException.
    SCHEMES.get(iprot.getScheme()).b().b(iprot, this);
  }

  @Override
  public void b(TProtocol oprot) throws TException {
    // On this class b writes and a reads, while the scheme objects use a for writing and b for
    // reading; each call gets a new scheme object from the factory.
    SCHEMES.get(oprot.getScheme()).b().a(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("UpdateIdentity(");
    boolean first = true;

    // Only set fields appear: with neither set the result is UpdateIdentity(), and with both it
    // is, for example, UpdateIdentity(properties:{k=v}, properties_removed:[x]).
    if (isSetProperties()) {
      sb.append("properties:");
      if (this.properties == null) {
        sb.append("null");
      } else {
        sb.append(this.properties);
        }
        first = false;
      }
      if (isSetPropertiesRemoved()) {
        if (!first) sb.append(", ");
        sb.append("properties_removed:");
        if (this.propertiesRemoved == null) {
          sb.append("null");
        } else {
          sb.append(this.propertiesRemoved);
          }
        }
        sb.append(")");
        return sb.toString();
      }

  public void validate() throws TException {
    // No required fields to check.
  }

  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      // Java serialization carries the struct's own encoding instead of default field output. TException is
      // wrapped because writeObject may only throw IOException.
      b(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * This is the counterpart of writeObject; TCompactProtocol is not a tuple protocol, so both
   * directions use the standard scheme and its field ids.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      a(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

}
