/*
 * An exception that carries an ErrorCode and an optional message, and that can itself be read from
 * and written to a Thrift protocol. a() and b() pick a factory from SCHEMES by the protocol's
 * scheme class, and the chosen scheme reads or writes the public fields directly. A field counts
 * as present when it is non-null, and equality, ordering and toString all follow that rule. Java
 * serialization goes through the same encoding, using the compact protocol.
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

import lsdkb.lsdka.lsdka.c;
import org.apache.thrift.TException;
import lsdkb.lsdka.lsdka.lsdka.a_2;
import lsdkb.lsdka.lsdka.lsdka.b;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;

public class BadgingException extends TException implements Serializable, Cloneable, Comparable, c {
  static final TStruct STRUCT_DESC = new TStruct("BadgingException");

  /**
   * The names, wire types and ids here must match what StandardScheme.read checks: id 1 as i32 and
   * id 2 as string.
   */
  static final TField CODE_FIELD_DESC = new TField("code", (byte)8, (short)1);
  static final TField MESSAGE_FIELD_DESC = new TField("message", (byte)11, (short)2);

  /**
   * Keyed by the class that a protocol's getScheme() returns. Only the two classes registered below are
   * present, so any other protocol gets null and fails in a() or b().
   */
  private static final Map<Class<? extends org.apache.thrift.scheme.IScheme>, lsdkb.lsdka.lsdka.a.b> SCHEMES = new HashMap<Class<? extends org.apache.thrift.scheme.IScheme>, lsdkb.lsdka.lsdka.a.b>();

  /**
   * Public so the schemes can assign it directly; null means unset.
   */
  public ErrorCode code;
  public String message; // optional

  // optionals
  private BadgingException$_Fields[] optionals = {BadgingException$_Fields.MESSAGE};
  public static final Map<BadgingException$_Fields, b> metaDataMap;
  static {
    // Both entries are in place before any a() or b() call, because this static initializer runs
    // when the class is loaded.
    SCHEMES.put(org.apache.thrift.scheme.StandardScheme.class, new BadgingException$StandardSchemeFactory());
    SCHEMES.put(org.apache.thrift.scheme.TupleScheme.class, new BadgingException$TupleSchemeFactory());
    Map<BadgingException$_Fields, b> tmpMap = new EnumMap<BadgingException$_Fields, b>(BadgingException$_Fields.class);
    tmpMap.put(BadgingException$_Fields.CODE, new b("code", (byte) 3,
        new a_2((byte) 16, ErrorCode.class)));
    tmpMap.put(BadgingException$_Fields.MESSAGE, new b("message", (byte) 2,
        new org.apache.thrift.meta_data.FieldValueMetaData((byte) 11)));
    // The map is wrapped read-only before it is passed to b.a, so no later caller can alter the
    // field metadata.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    b.a(BadgingException.class, metaDataMap);
  }


  @Override
  public int compareTo(Object other) {
    // Throws ClassCastException for a non-BadgingException argument. For null, compareWith throws
    // NullPointerException at other.getClass().
    return compareWith((BadgingException) other);
  }

  /**
   * Returns true if field code is set (has been assigned a value) and false otherwise
   */
  public boolean isSetCode() {
    return this.code != null;
  }

  /**
   * Only false has an effect, which is to clear code; true is a no-op.
   */
  public void setCodeIsSet(boolean value) {
    if (!value) {
      this.code = null;
    }
  }

  /**
   * Overrides Throwable.getMessage, so the exception's text is the message field, and it is null
   * when that field is unset.
   */
  @Override
  public String getMessage() {
    return this.message;
  }

  /**
   * Returns true if field message is set (has been assigned a value) and false otherwise
   */
  public boolean isSetMessage() {
    return this.message != null;
  }

  public void setMessageIsSet(boolean value) {
    if (!value) {
      this.message = null;
    }
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof BadgingException)
      return isEqualTo((BadgingException)that);
    return false;
  }

  public boolean isEqualTo(BadgingException that) {
    if (that == null)
      return false;

    boolean this_present_code = this.isSetCode();
    boolean that_present_code = that.isSetCode();
    // Two unset fields are equal, and one set with one unset is unequal. The values are compared
    // only when both are set.
    if (this_present_code || that_present_code) {
      if (!(this_present_code && that_present_code))
        return false;
      if (!this.code.equals(that.code))
        return false;
    }

    boolean this_present_message = this.isSetMessage();
    boolean that_present_message = that.isSetMessage();
    if (this_present_message || that_present_message) {
      if (!(this_present_message && that_present_message))
        return false;
      if (!this.message.equals(that.message))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    return 0;
  }

  public int compareWith(BadgingException other) {
    // Instances of different runtime classes are ordered by class name before any field is
    // compared.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Presence is compared first, and Boolean orders false before true, so an instance without
    // code sorts first. For example, this set and other unset gives 1.
    lastComparison = Boolean.valueOf(isSetCode()).compareTo(other.isSetCode());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCode()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.code, other.code);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetMessage()).compareTo(other.isSetMessage());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMessage()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.message, other.message);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  // Reads this struct through the scheme registered for the protocol.
  @Override
  public void a(TProtocol iprot) throws TException {
    // The factory builds a new scheme on each call, so no scheme state is shared between reads.
    SCHEMES.get(iprot.getScheme()).b().b(iprot, this);
  }

  // Writes this struct through the scheme registered for the protocol.
  @Override
  public void b(TProtocol oprot) throws TException {
    SCHEMES.get(oprot.getScheme()).b().a(oprot, this);
  }

  @Override
  public String toString() {
    // code is always printed, as null when unset, while message appears only when it is set.
    StringBuilder sb = new StringBuilder("BadgingException(");

    sb.append("code:");
    if (this.code == null) {
      sb.append("null");
    } else {
      sb.append(this.code);
    }
    if (isSetMessage()) {
      sb.append(", ");
      sb.append("message:");
      if (this.message == null) {
        sb.append("null");
      } else {
        sb.append(this.message);
      }
    }
    sb.append(")");
    return sb.toString();
  }

  public void validate() throws TException {
  }

  /**
   * Java serialization goes through the struct's own encoding, and TException is wrapped so it surfaces as
   * IOException.
   */
  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      // TCompactProtocol reports the standard scheme, so the serialized form is the field-tagged
      // encoding from StandardScheme.write.
      b(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    try {
      // This must use the same protocol as writeObject, and it fills the fields of the instance
      // being deserialized in place.
      a(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

}
