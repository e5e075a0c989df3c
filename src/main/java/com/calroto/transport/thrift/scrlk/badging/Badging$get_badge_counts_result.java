/*
 * Holds the reply of get_badge_counts. success is a map from i32 to i32 at field id 0, and ex is a
 * BadgingException at id 1; each counts as set when non-null. a() and b() look up the protocol's
 * scheme class and delegate to a new standard or tuple scheme. validate() is empty, so writing
 * never fails a check before the protocol is reached.
 */
package com.calroto.transport.thrift.scrlk.badging;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.scheme.IScheme;
import lsdkb.lsdka.lsdka.c;
import org.apache.thrift.TException;
import lsdkb.lsdka.lsdka.lsdka.b;
import org.apache.thrift.meta_data.MapMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;

public class Badging$get_badge_counts_result implements Serializable, Cloneable, Comparable, c {
  static final TStruct STRUCT_DESC = new TStruct("get_badge_counts_result");

  /**
   * Id 0 for success and id 1 for ex must match the standard read switch and the tuple bit order.
   */
  static final TField SUCCESS_FIELD_DESC = new TField("success", (byte) 13, (short)0);
  static final TField EX_FIELD_DESC = new TField("ex", (byte) 12, (short)1);

  private static final Map<Class<? extends IScheme>, lsdkb.lsdka.lsdka.a.b> schemes = new HashMap<Class<? extends IScheme>, lsdkb.lsdka.lsdka.a.b>();
  static {
    // Both factories are registered during class initialisation. A protocol reporting any other
    // scheme class finds no entry.
    schemes.put(org.apache.thrift.scheme.StandardScheme.class, new BadgeCountsResultStandardSchemeFactory());
    schemes.put(org.apache.thrift.scheme.TupleScheme.class, new BadgeCountsResultTupleSchemeFactory());
  }

  /**
   * Nothing prevents success and ex from both being non-null, and each is written when present.
   */
  public Map<Integer,Integer> success;
  public BadgingException ex;

  public static final Map<Badging$get_badge_counts_result$_Fields, b> metaDataMap;
  static {
    Map<Badging$get_badge_counts_result$_Fields, b> tmpMap = new EnumMap<Badging$get_badge_counts_result$_Fields, b>(Badging$get_badge_counts_result$_Fields.class);
    // Key and value metadata both carry type 8 inside a map entry of type 13, matching what the
    // schemes write.
    tmpMap.put(Badging$get_badge_counts_result$_Fields.SUCCESS, new b("success", (byte) 3, 
        new MapMetaData((byte) 13, 
            new org.apache.thrift.meta_data.FieldValueMetaData((byte) 8), 
            new org.apache.thrift.meta_data.FieldValueMetaData((byte) 8))));
    tmpMap.put(Badging$get_badge_counts_result$_Fields.EX, new b("ex", (byte) 3, 
        new org.apache.thrift.meta_data.FieldValueMetaData((byte) 12)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    b.a(Badging$get_badge_counts_result.class, metaDataMap);
  }

  /** Returns true if field success is set (has been assigned a value) and false otherwise */
  public boolean isSetSuccess() {
    return this.success != null;
  }

  /**
   * Passing true changes nothing; only false clears the field to null.
   */
  public void setSuccessIsSet(boolean value) {
    if (!value) {
      this.success = null;
    }
  }

  /** Returns true if field ex is set (has been assigned a value) and false otherwise */
  public boolean isSetEx() {
    return this.ex != null;
  }

  public void setExIsSet(boolean value) {
    if (!value) {
      this.ex = null;
    }
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof Badging$get_badge_counts_result)
      return this.equals((Badging$get_badge_counts_result)that);
    return false;
  }

  public boolean equals(Badging$get_badge_counts_result that) {
    if (that == null)
      return false;

    boolean this_present_success = true && this.isSetSuccess();
    boolean that_present_success = true && that.isSetSuccess();
    if (this_present_success || that_present_success) {
      if (!(this_present_success && that_present_success))
        return false;
      // Map equality compares entries regardless of iteration order.
      if (!this.success.equals(that.success))
        return false;
    }

    boolean this_present_ex = true && this.isSetEx();
    boolean that_present_ex = true && that.isSetEx();
    if (this_present_ex || that_present_ex) {
      if (!(this_present_ex && that_present_ex))
        return false;
      if (!this.ex.equals(that.ex))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Every instance returns 0, which stays consistent with equals because equal objects always
    // share a hash code.
    return 0;
  }

  @Override
  public int compareTo(Object other) {
    return compareTo((Badging$get_badge_counts_result) other);
  }

  public int compareTo(Badging$get_badge_counts_result other) {
    if (!getClass().equals(other.getClass())) {
      // Different runtime classes are ordered by class name before any field is compared.
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // An unset field sorts before a set one, because false.compareTo(true) is negative.
    lastComparison = Boolean.valueOf(isSetSuccess()).compareTo(other.isSetSuccess());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSuccess()) {
      // This is reached only when both maps are set. TBaseHelper.compareTo does the map
      // comparison.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.success, other.success);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetEx()).compareTo(other.isSetEx());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetEx()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.ex, other.ex);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public void a(TProtocol iprot) throws TException {
    // The scheme is chosen by the protocol's getScheme(); an unregistered class gives
    // NullPointerException.
    schemes.get(iprot.getScheme()).b().b(iprot, this);
  }

  @Override
  public void b(TProtocol oprot) throws TException {
    // The scheme's a() writes this struct. The standard one emits only non-null fields.
    schemes.get(oprot.getScheme()).b().a(oprot, this);
  }

  @Override
  public String toString() {
    // Null fields print as null, for example get_badge_counts_result(success:{5=2}, ex:null).
    StringBuilder sb = new StringBuilder("get_badge_counts_result(");

    sb.append("success:");
    if (this.success == null) {
      sb.append("null");
    } else {
      sb.append(this.success);
    }
    sb.append(", ");
    sb.append("ex:");
    if (this.ex == null) {
      sb.append("null");
    } else {
      sb.append(this.ex);
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Empty: no field is required and nested values are not checked.
   */
  public void validate() throws TException {
  }

  /**
   * Java serialization reuses the struct's b(), and TException failures become IOException.
   */
  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      // TCompactProtocol reports StandardScheme by default, so the field-tagged writer runs here.
      b(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    try {
      // The stream must hold what writeObject wrote, because this reads it back through a() with
      // the same protocol.
      a(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

}
