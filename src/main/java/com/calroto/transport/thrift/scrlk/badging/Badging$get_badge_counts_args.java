/*
 * Holds the arguments of get_badge_counts: a BadgeRequest, a set of i32 messaging versions and a
 * BadgeMode. Each field is public and counts as set when it is non-null. a() reads and b() writes
 * by looking up the protocol's scheme class in schemes and running a new standard or tuple scheme
 * from that factory. equals and compareTo look at presence first and values second. Java
 * serialization goes through the same Thrift path over TCompactProtocol.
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
import java.util.Set;

import lsdkb.lsdka.lsdka.c;
import lsdkb.lsdka.lsdka.lsdka.a_2;
import lsdkb.lsdka.lsdka.lsdka.b;
import org.apache.thrift.meta_data.SetMetaData;
import lsdkb.lsdka.lsdka.lsdka.g;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;

public class Badging$get_badge_counts_args implements Serializable, Cloneable, Comparable, c {
  /**
   * The standard scheme writes STRUCT_DESC and the three field descriptors as struct and field
   * headers. Ids 1 to 3 must match its read switch.
   */
  static final TStruct STRUCT_DESC = new TStruct("get_badge_counts_args");

  static final TField REQUEST_FIELD_DESC = new TField("request", (byte) 12, (short)1);
  static final TField MESSAGING_VERSIONS_FIELD_DESC = new TField("messaging_versions", (byte) 14, (short)2);
  static final TField BADGE_MODE_FIELD_DESC = new TField("badge_mode", (byte) 8, (short)3);

  /**
   * Keyed by scheme class. A protocol whose getScheme() returns any other class makes the lookup null, and
   * a() or b() then throws NullPointerException.
   */
  private static final Map<Class<? extends org.apache.thrift.scheme.IScheme>, lsdkb.lsdka.lsdka.a.b> schemes = new HashMap<Class<? extends org.apache.thrift.scheme.IScheme>, lsdkb.lsdka.lsdka.a.b>();
  static {
    // Both factories are registered once during class initialisation, before any a() or b() can
    // run.
    schemes.put(org.apache.thrift.scheme.StandardScheme.class, new BadgeCountsArgsStandardSchemeFactory());
    schemes.put(org.apache.thrift.scheme.TupleScheme.class, new BadgeCountsArgsTupleSchemeFactory());
  }

  /**
   * These public fields can be assigned directly. Assigning null is the same as unsetting the
   * field.
   */
  public BadgeRequest request;
  public Set<Integer> messaging_versions;
  public BadgeMode badge_mode;

  public static final Map<Badging$get_badge_counts_args$_Fields, b> metaDataMap;
  static {
    // An EnumMap keyed by the field enum keeps its entries in declaration order.
    Map<Badging$get_badge_counts_args$_Fields, b> tmpMap = new EnumMap<Badging$get_badge_counts_args$_Fields, b>(Badging$get_badge_counts_args$_Fields.class);
    tmpMap.put(Badging$get_badge_counts_args$_Fields.REQUEST, new b("request", (byte) 3, 
        new g((byte) 12, BadgeRequest.class)));
    tmpMap.put(Badging$get_badge_counts_args$_Fields.MESSAGING_VERSIONS, new b("messaging_versions", (byte) 3, 
        new SetMetaData((byte) 14, 
            new org.apache.thrift.meta_data.FieldValueMetaData((byte) 8))));
    tmpMap.put(Badging$get_badge_counts_args$_Fields.BADGE_MODE, new b("badge_mode", (byte) 3, 
        new a_2((byte) 16, BadgeMode.class)));
    // The map is wrapped as unmodifiable before it is published, and then handed to b.a together
    // with this class.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    b.a(Badging$get_badge_counts_args.class, metaDataMap);
  }

  /** Returns true if field request is set (has been assigned a value) and false otherwise */
  public boolean isSetRequest() {
    return this.request != null;
  }

  /**
   * Passing true changes nothing, because a field is set only when it is non-null. true must
   * therefore go with an assignment.
   */
  public void setRequestIsSet(boolean value) {
    if (!value) {
      this.request = null;
    }
  }

  /** Returns true if field messaging_versions is set (has been assigned a value) and false otherwise */
  public boolean isSetMessaging_versions() {
    return this.messaging_versions != null;
  }

  public void setMessaging_versionsIsSet(boolean value) {
    if (!value) {
      this.messaging_versions = null;
    }
  }

  /** Returns true if field badge_mode is set (has been assigned a value) and false otherwise */
  public boolean isSetBadge_mode() {
    return this.badge_mode != null;
  }

  public void setBadge_modeIsSet(boolean value) {
    if (!value) {
      this.badge_mode = null;
    }
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    // Objects of any other type are never equal. Instances go on to the typed overload.
    if (that instanceof Badging$get_badge_counts_args)
      return this.equals((Badging$get_badge_counts_args)that);
    return false;
  }

  public boolean equals(Badging$get_badge_counts_args that) {
    if (that == null)
      return false;

    boolean this_present_request = true && this.isSetRequest();
    boolean that_present_request = true && that.isSetRequest();
    // Both sides absent counts as a match for this field. One side present and the other absent
    // never matches.
    if (this_present_request || that_present_request) {
      if (!(this_present_request && that_present_request))
        return false;
      if (!this.request.equals(that.request))
        return false;
    }

    boolean this_present_messaging_versions = true && this.isSetMessaging_versions();
    boolean that_present_messaging_versions = true && that.isSetMessaging_versions();
    if (this_present_messaging_versions || that_present_messaging_versions) {
      if (!(this_present_messaging_versions && that_present_messaging_versions))
        return false;
      // Set equality ignores order, so {1, 2} equals {2, 1}.
      if (!this.messaging_versions.equals(that.messaging_versions))
        return false;
    }

    boolean this_present_badge_mode = true && this.isSetBadge_mode();
    boolean that_present_badge_mode = true && that.isSetBadge_mode();
    if (this_present_badge_mode || that_present_badge_mode) {
      if (!(this_present_badge_mode && that_present_badge_mode))
        return false;
      if (!this.badge_mode.equals(that.badge_mode))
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
    // An argument that is not an instance throws ClassCastException at this cast.
    return compareTo((Badging$get_badge_counts_args) other);
  }

  public int compareTo(Badging$get_badge_counts_args other) {
    if (!getClass().equals(other.getClass())) {
      // Different runtime classes are ordered by class name before any field is compared.
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean ordering puts unset before set. If this is unset and other is set,
    // false.compareTo(true) gives a negative result.
    lastComparison = Boolean.valueOf(isSetRequest()).compareTo(other.isSetRequest());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRequest()) {
      // Values are compared only when both sides are set, because the presence check above has
      // already returned otherwise.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.request, other.request);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetMessaging_versions()).compareTo(other.isSetMessaging_versions());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMessaging_versions()) {
      // The versions sets are compared with TBaseHelper.compareTo.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.messaging_versions, other.messaging_versions);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetBadge_mode()).compareTo(other.isSetBadge_mode());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetBadge_mode()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.badge_mode, other.badge_mode);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public void a(TProtocol iprot) throws org.apache.thrift.TException {
    // The factory builds a new scheme for each call, and that scheme's b() reads into this struct.
    schemes.get(iprot.getScheme()).b().b(iprot, this);
  }

  @Override
  public void b(TProtocol oprot) throws org.apache.thrift.TException {
    // The scheme's a() writes this struct. The standard scheme validates before writing anything.
    schemes.get(oprot.getScheme()).b().a(oprot, this);
  }

  @Override
  public String toString() {
    // Null fields print as null, for example request:null, messaging_versions:[1, 2]. The set's
    // order follows HashSet iteration.
    StringBuilder sb = new StringBuilder("get_badge_counts_args(");

    sb.append("request:");
    if (this.request == null) {
      sb.append("null");
    } else {
      sb.append(this.request);
    }
    sb.append(", ");
    sb.append("messaging_versions:");
    if (this.messaging_versions == null) {
      sb.append("null");
    } else {
      sb.append(this.messaging_versions);
    }
    sb.append(", ");
    sb.append("badge_mode:");
    if (this.badge_mode == null) {
      sb.append("null");
    } else {
      sb.append(this.badge_mode);
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Only the nested request is checked. An absent request, versions set or mode passes.
   */
  public void validate() throws org.apache.thrift.TException {
    // check for sub-struct validity
    if (request != null) {
      request.validate();
    }
  }

  /**
   * Java serialization goes through this struct's own b(). A TException from it is rethrown as IOException,
   * the only checked type writeObject declares.
   */
  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      // TCompactProtocol reports StandardScheme by default, so Java serialization uses the
      // field-tagged form.
      b(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
    } catch (org.apache.thrift.TException te) {
      throw new IOException(te);
    }
  }

  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    try {
      // Deserialization leaves the fields null, and a() then fills whichever fields the stream
      // carries.
      a(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
    } catch (org.apache.thrift.TException te) {
      throw new IOException(te);
    }
  }

}
