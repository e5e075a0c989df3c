/*
 * Holds one required field, follows, a list of strings, and moves it to and from a Thrift protocol
 * through a static table of scheme factories keyed by scheme class. a(TProtocol) reads and
 * b(TProtocol) writes, and the standard reader and writer both call validate, which rejects a null
 * follows. follows counts as set exactly when it is non-null, and equality and ordering follow
 * that rule.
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
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;

@SuppressWarnings("all")
public class UserAddFollowRequest implements Serializable, Cloneable, Comparable, c {
  static final TStruct STRUCT_DESC = new TStruct("UserAddFollowRequest");
  /**
   * Field id 1 matches the reader's case, and 15 is the type code that reader requires before
   * reading the list.
   */
  static final TField FOLLOWS_FIELD_DESC = new TField("follows", (byte) 15, (short)(1));

  /**
   * The static block fills this with an instance of each matching factory class in this package.
   */
  private static final Map<Class<? extends IScheme>, lsdkb.lsdka.lsdka.a.b> SCHEMES = new HashMap<Class<? extends IScheme>, lsdkb.lsdka.lsdka.a.b>();


  /**
   * This field is public and mutable; null fails validate, while an empty list is accepted.
   */
  public List<String> follows;


  /** Field metadata for this struct, keyed by field. */
  @SuppressWarnings("all")
  public static final  Map<UserAddFollowRequest$_Fields, b> METADATA_MAP;
  static {

    // TProtocol.getScheme() reports TupleScheme for a tuple protocol and StandardScheme for the
    // library's other protocols, so both lookups are covered.
    SCHEMES.put(org.apache.thrift.scheme.StandardScheme.class, new UserAddFollowRequestStandardSchemeFactory());
    SCHEMES.put(org.apache.thrift.scheme.TupleScheme.class, new UserAddFollowRequestTupleSchemeFactory());


    Map<UserAddFollowRequest$_Fields, b> tmpMap = new EnumMap<UserAddFollowRequest$_Fields, b>(UserAddFollowRequest$_Fields.class);
    tmpMap.put(UserAddFollowRequest$_Fields.FOLLOWS, new b("follows", (byte) 1,
        new org.apache.thrift.meta_data.ListMetaData((byte) 15, 
            new org.apache.thrift.meta_data.FieldValueMetaData(
                (byte) 11)
            )));
    METADATA_MAP = Collections.unmodifiableMap(tmpMap);
    lsdkb.lsdka.lsdka.lsdka.b.a(UserAddFollowRequest.class, METADATA_MAP);
  }

  @Override
  public int compareTo(Object other) {
    return compareToValue(((UserAddFollowRequest) other));
  }

  /** Returns true if field follows is set (has been assigned a value) and false otherwise */
  public boolean isSetFollows() {
    return this.follows != null;
  }

  /** Clears field follows when value is false. */
  public void setFollows(boolean value) {
    // Passing true changes nothing, because being set is derived from non-null; readers assign the
    // list before calling this.
    if (!value) {
      this.follows = null;
    }
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof UserAddFollowRequest)
      return this.deepEquals((UserAddFollowRequest)that);
    return false;
  }

  public boolean deepEquals(UserAddFollowRequest that) {
    if (that == null)
      return false;

    boolean this_present_follows = true && this.isSetFollows();
    boolean that_present_follows = true && that.isSetFollows();
    // Both null counts as equal; otherwise both must be set and List.equals decides, so order and
    // duplicates matter, and [a, b] differs from [b, a].
    if (this_present_follows || that_present_follows) {
      if (!(this_present_follows && that_present_follows))
        return false;
      if (!this.follows.equals(that.follows))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    return 0;
  }

  public int compareToValue(UserAddFollowRequest other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isSetFollows()).compareTo(other.isSetFollows());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetFollows()) {
      // The lists are compared only when both are set, and TBaseHelper.compareTo decides their
      // order; an unset list sorts before a set one.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.follows, other.follows);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public void a(TProtocol iprot) throws TException {
    // Scheme lookup by the class iprot.getScheme() returns. With no entry, the chained call throws
    // NullPointerException.
    SCHEMES.get(iprot.getScheme()).b().b(iprot, this);
  }

  @Override
  public void b(TProtocol oprot) throws TException {
    // On this class b writes and a reads, while the scheme objects use a for writing and b for
    // reading.
    SCHEMES.get(oprot.getScheme()).b().a(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("UserAddFollowRequest(");

    // follows is printed whether or not it is set, giving for example
    // UserAddFollowRequest(follows:[u1, u2]).
    sb.append("follows:");
    if (this.follows == null) {
      sb.append("null");
    } else {
      sb.append(this.follows);
    }
    sb.append(")");
    return sb.toString();
  }

  public void validate() throws TException {
    // check for required fields
    if (follows == null) {
      // The message includes toString, for example Required field 'follows' was not present!
      // Struct: UserAddFollowRequest(follows:null).
      throw new TProtocolException("Required field 'follows' was not present! Struct: " + toString());
    }
  }

  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      // Java serialization carries the struct encoding. TException is wrapped because writeObject may only
      // throw IOException.
      b(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * TCompactProtocol is not a tuple protocol, so this goes through the standard scheme, whose read
   * ends in validate and so rejects a stream without follows.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      a(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

}
