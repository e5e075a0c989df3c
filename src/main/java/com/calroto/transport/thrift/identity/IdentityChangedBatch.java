/*
 * Holds one batch message: a binary app_id, a list of binary followers, a nested IdentityPatch,
 * and an optional list of Follower structs. A field counts as present exactly when it is non-null.
 * Serialization goes through a and b, which look up a factory in the static schemes map by the
 * protocol's scheme class and hand off to the standard or tuple scheme. Java serialization reuses
 * the same path over a compact protocol. validate enforces the three required fields and then
 * recurses into patch.
 */
package com.calroto.transport.thrift.identity;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lsdkb.lsdka.lsdka.lsdka.g;

public class IdentityChangedBatch implements Serializable, Cloneable, Comparable, lsdkb.lsdka.lsdka.c
{
  static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("IdentityChangedBatch");

  /**
   * Type bytes are 11 for binary, 15 for list and 12 for struct, and the ids must match both
   * _Fields and the switch in the standard scheme's read.
   */
  static final org.apache.thrift.protocol.TField APP_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("app_id", (byte)11, (short)1);
  static final org.apache.thrift.protocol.TField FOLLOWERS_FIELD_DESC = new org.apache.thrift.protocol.TField("followers", (byte)15, (short)2);
  static final org.apache.thrift.protocol.TField PATCH_FIELD_DESC = new org.apache.thrift.protocol.TField("patch", (byte)12, (short)3);
  static final org.apache.thrift.protocol.TField FOLLOWERS_V2_FIELD_DESC = new org.apache.thrift.protocol.TField("followers_v2", (byte)15, (short)4);

  /**
   * Keyed by scheme class and filled only in the static block with two entries, standard and
   * tuple; a protocol reporting any other scheme class finds no factory.
   */
  private static final Map<Class<? extends org.apache.thrift.scheme.IScheme>, lsdkb.lsdka.lsdka.a.b> schemes = new HashMap();

  public ByteBuffer appId;
  public List<ByteBuffer> followers;
  public IdentityPatch patch;
  public List<Follower> followersV2;
  /**
   * FOLLOWERS_V2 is the only field that metadataMap also marks as optional (requirement byte 2).
   */
  private IdentityChangedBatch$_Fields[] optionalFields = { IdentityChangedBatch$_Fields.FOLLOWERS_V2 };

  /**
   * Built once in the static block and wrapped as unmodifiable, so callers cannot change it.
   */
  public static final Map<IdentityChangedBatch$_Fields, lsdkb.lsdka.lsdka.lsdka.b> metadataMap;

  public IdentityChangedBatch()
  {
  }

  /** Performs a deep copy on other. */
  public IdentityChangedBatch(IdentityChangedBatch other)
  {
    // ByteBuffers are copied through copyBinary, lists are rebuilt element by element, and nested
    // structs are copied through their own copy constructors, so changing the copy leaves other
    // untouched; null fields stay null.
    if (other.appId != null) {
      this.appId = org.apache.thrift.TBaseHelper.copyBinary(other.appId);
    }
    if (other.followers != null) {
      this.followers = new ArrayList<ByteBuffer>(other.followers.size());
      for (ByteBuffer follower : other.followers) {
        this.followers.add(org.apache.thrift.TBaseHelper.copyBinary(follower));
      }
    }
    if (other.patch != null) {
      this.patch = new IdentityPatch(other.patch);
    }
    if (other.followersV2 != null) {
      this.followersV2 = new ArrayList<Follower>(other.followersV2.size());
      for (Follower follower : other.followersV2) {
        this.followersV2.add(new Follower(follower));
      }
    }
  }

  @Override
  public int compareTo(Object other)
  {
    // Throws ClassCastException when other is not an IdentityChangedBatch.
    return compareToTyped((IdentityChangedBatch)other);
  }

  public boolean isSetAppId()
  {
    return this.appId != null;
  }

  /**
   * Passing true does nothing, because presence is just a non-null field; the readers therefore
   * assign the field before calling this.
   */
  public void setAppIdIsSet(boolean value)
  {
    if (!value)
      this.appId = null;
  }

  public boolean isSetFollowers()
  {
    return this.followers != null;
  }

  public void setFollowersIsSet(boolean value)
  {
    if (!value)
      this.followers = null;
  }

  public boolean isSetPatch()
  {
    return this.patch != null;
  }

  public void setPatchIsSet(boolean value)
  {
    if (!value)
      this.patch = null;
  }

  public boolean isSetFollowersV2()
  {
    return this.followersV2 != null;
  }

  public void setFollowersV2IsSet(boolean value) {
    if (!value)
      this.followersV2 = null;
  }

  @Override
  public boolean equals(Object that)
  {
    if (that == null)
      return false;
    if ((that instanceof IdentityChangedBatch))
      return deepEquals((IdentityChangedBatch)that);
    return false;
  }

  public boolean deepEquals(IdentityChangedBatch that) {
    if (that == null) {
      return false;
    }
    boolean this_present_appId = isSetAppId();
    boolean that_present_appId = that.isSetAppId();
    // Both absent counts as equal, exactly one present returns false, and both present compares
    // values. ByteBuffer.equals compares the remaining bytes, so buffers with the same content but
    // different capacities are still equal.
    if ((this_present_appId) || (that_present_appId)) {
      if (!(this_present_appId) && (that_present_appId)) return false;
      if (!(that_present_appId)) return false;
      if (!this.appId.equals(that.appId)) return false;
    }
    boolean this_present_followers = isSetFollowers();
    boolean that_present_followers = that.isSetFollowers();
    if ((this_present_followers) || (that_present_followers)) {
      if (!(this_present_followers) && (that_present_followers)) return false;
      if (!(that_present_followers)) return false;
      if (!this.followers.equals(that.followers)) return false;
    }
    boolean this_present_patch = isSetPatch();
    boolean that_present_patch = that.isSetPatch();
    if ((this_present_patch) || (that_present_patch)) {
      if (!(this_present_patch) && (that_present_patch)) return false;
      if (!(that_present_patch)) return false;
      if (!this.patch.deepEquals(that.patch)) return false;
    }
    boolean this_present_followersV2 = isSetFollowersV2();
    boolean that_present_followersV2 = that.isSetFollowersV2();
    if ((this_present_followersV2) || (that_present_followersV2)) {
      if (!(this_present_followersV2) && (that_present_followersV2)) return false;
      if (!(that_present_followersV2)) return false;
      if (!this.followersV2.equals(that.followersV2)) return false;
    }
    return true;
  }

  @Override
  public int hashCode()
  {
    // Returns 0 for every instance, which stays consistent with equals because equal objects
    // always get equal hashes.
    return 0;
  }

  public int compareToTyped(IdentityChangedBatch typedOther)
  {
    if (!getClass().equals(typedOther.getClass())) {
      // Objects of different classes are ordered by class name before any field is looked at.
      return getClass().getName().compareTo(typedOther.getClass().getName());
    }
    int lastComparison = 0;

    // Boolean ordering puts an unset field first: this without appId against other with appId
    // gives false.compareTo(true), which is -1.
    lastComparison = Boolean.valueOf(isSetAppId()).compareTo(typedOther.isSetAppId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAppId()) {
      // Reached only when both sides have the field set, so TBaseHelper.compareTo never sees a
      // null here.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.appId, typedOther.appId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetFollowers()).compareTo(typedOther.isSetFollowers());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetFollowers()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.followers, typedOther.followers);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPatch()).compareTo(typedOther.isSetPatch());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPatch()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.patch, typedOther.patch);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetFollowersV2()).compareTo(typedOther.isSetFollowersV2());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetFollowersV2()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.followersV2, typedOther.followersV2);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  // Reads this struct with the scheme registered for the protocol's scheme type.
  @Override
  public void a(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
    // The roles swap: the factory's b() builds a scheme, and the scheme's b reads, while the
    // struct's b below uses the scheme's a to write.
    schemes.get(iprot.getScheme()).b().b(iprot, this);
  }

  // Writes this struct with the scheme registered for the protocol's scheme type.
  @Override
  public void b(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
    // Whatever the scheme's a does here, such as the standard scheme calling validate first,
    // applies to every write.
    schemes.get(oprot.getScheme()).b().a(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("IdentityChangedBatch(");

    sb.append("app_id:");
    if (this.appId == null)
      sb.append("null");
    else {
      // ByteBuffer's own toString is used, which reports position, limit and capacity rather than
      // the bytes.
      sb.append(this.appId);
    }
    sb.append(", ");
    sb.append("followers:");
    if (this.followers == null)
      sb.append("null");
    else {
      sb.append(this.followers);
    }
    sb.append(", ");
    sb.append("patch:");
    if (this.patch == null)
      sb.append("null");
    else {
      sb.append(this.patch);
    }
    // followers_v2 is left out entirely when unset, while the required fields print "null"; inside
    // this branch the null case cannot occur.
    if (isSetFollowersV2()) {
      sb.append(", ");
      sb.append("followers_v2:");
      if (this.followersV2 == null)
        sb.append("null");
      else {
        sb.append(this.followersV2);
      }
    }
    sb.append(")");
    return sb.toString();
  }

  public void validate()
    throws org.apache.thrift.TException
  {
    // Checks run in the order app_id, followers, patch, and the first missing one throws; an empty
    // followers list passes, because only null is checked.
    if (this.appId == null)
      throw new org.apache.thrift.protocol.TProtocolException("Required field 'app_id' was not present! Struct: " + toString());
    if (this.followers == null) {
      throw new org.apache.thrift.protocol.TProtocolException("Required field 'followers' was not present! Struct: " + toString());
    }
    if (this.patch == null)
      throw new org.apache.thrift.protocol.TProtocolException("Required field 'patch' was not present! Struct: " + toString());
    if (this.patch != null)
      this.patch.validate();
  }

  private void writeObject(ObjectOutputStream out)
    throws IOException
  {
    try
    {
      // A plain TProtocol reports the standard scheme, so Java serialization writes the tagged
      // layout, and any TException is rethrown wrapped in IOException.
      b(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
    } catch (org.apache.thrift.TException te) {
      throw new IOException(te);
    }
  }

  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    try {
      // Reads back whatever writeObject produced and throws IOException if the stream is malformed
      // or required fields are missing.
      a(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
    } catch (org.apache.thrift.TException te) {
      throw new IOException(te);
    }
  }

  static
  {
    // TTupleProtocol reports TupleScheme as its scheme class, so it reaches the tuple factory,
    // while other protocols reach the standard one.
    schemes.put(org.apache.thrift.scheme.StandardScheme.class, new IdentityChangedBatch$StandardSchemeFactory());
    schemes.put(org.apache.thrift.scheme.TupleScheme.class, new IdentityChangedBatch$TupleSchemeFactory());

    Map tmpMap = new EnumMap(IdentityChangedBatch$_Fields.class);
    // Requirement byte 1 marks app_id, followers and patch as required and 2 marks followers_v2 as
    // optional; the binary fields carry the typedef name "UUID".
    tmpMap.put(IdentityChangedBatch$_Fields.APP_ID, new lsdkb.lsdka.lsdka.lsdka.b("app_id", (byte)1, new org.apache.thrift.meta_data.FieldValueMetaData((byte)11, "UUID")));
    tmpMap.put(IdentityChangedBatch$_Fields.FOLLOWERS, new lsdkb.lsdka.lsdka.lsdka.b("followers", (byte)1, new org.apache.thrift.meta_data.ListMetaData((byte)15, new org.apache.thrift.meta_data.FieldValueMetaData((byte)11, "UUID"))));

    tmpMap.put(IdentityChangedBatch$_Fields.PATCH, new lsdkb.lsdka.lsdka.lsdka.b("patch", (byte)1, new g((byte)12, IdentityPatch.class)));

    tmpMap.put(IdentityChangedBatch$_Fields.FOLLOWERS_V2, new lsdkb.lsdka.lsdka.lsdka.b("followers_v2", (byte)2, new org.apache.thrift.meta_data.ListMetaData((byte)15, new g((byte)12, Follower.class))));

    metadataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the finished map under IdentityChangedBatch.class with b's static a.
    lsdkb.lsdka.lsdka.lsdka.b.a(IdentityChangedBatch.class, metadataMap);
  }
}
