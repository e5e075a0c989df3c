/*
 * Holds the single argument of get_partial_sync_hints: a PartialSyncHintsRequest at field id 1,
 * which counts as set when non-null. a() and b() pick the standard or tuple scheme from the
 * protocol's reported scheme class and run a new instance from its factory. compareTo orders by
 * presence first and then by TBaseHelper.compareTo. Java serialization reuses the same Thrift path
 * over TCompactProtocol.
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
import lsdkb.lsdka.lsdka.lsdka.b;
import lsdkb.lsdka.lsdka.lsdka.g;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;

public class Badging$get_partial_sync_hints_args implements Serializable, Cloneable, Comparable, c {
  static final TStruct STRUCT_DESC = new TStruct("get_partial_sync_hints_args");

  /**
   * Id 1 and type 12 must match the case in the standard read switch.
   */
  static final TField REQUEST_FIELD_DESC = new TField("request", (byte) 12, (short)1);

  private static final Map<Class<? extends IScheme>, lsdkb.lsdka.lsdka.a.b> schemes = new HashMap<Class<? extends IScheme>, lsdkb.lsdka.lsdka.a.b>();
  static {
    // Both factories are registered during class initialisation. Any other scheme class finds no
    // entry.
    schemes.put(org.apache.thrift.scheme.StandardScheme.class, new PartialSyncHintsArgsStandardSchemeFactory());
    schemes.put(org.apache.thrift.scheme.TupleScheme.class, new PartialSyncHintsArgsTupleSchemeFactory());
  }

  /**
   * A public field; assigning null is the same as unsetting it.
   */
  public PartialSyncHintsRequest request;

  public static final Map<Badging$get_partial_sync_hints_args$_Fields, b> metaDataMap;
  static {
    Map<Badging$get_partial_sync_hints_args$_Fields, b> tmpMap = new EnumMap<Badging$get_partial_sync_hints_args$_Fields, b>(Badging$get_partial_sync_hints_args$_Fields.class);
    // The request entry is typed as struct 12 with PartialSyncHintsRequest.class, and the map is
    // then frozen and handed to b.a.
    tmpMap.put(Badging$get_partial_sync_hints_args$_Fields.REQUEST, new b("request", (byte) 3, 
        new g((byte) 12, PartialSyncHintsRequest.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    b.a(Badging$get_partial_sync_hints_args.class, metaDataMap);
  }

  /** Returns true if field request is set (has been assigned a value) and false otherwise */
  public boolean isSetRequest() {
    return this.request != null;
  }

  /**
   * Passing true changes nothing; only false clears the request to null.
   */
  public void setRequestIsSet(boolean value) {
    if (!value) {
      this.request = null;
    }
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    // Objects of any other type are never equal. Instances go on to the typed overload.
    if (that instanceof Badging$get_partial_sync_hints_args)
      return this.equals((Badging$get_partial_sync_hints_args)that);
    return false;
  }

  public boolean equals(Badging$get_partial_sync_hints_args that) {
    if (that == null)
      return false;

    // Both unset matches, and only one side set never matches. Set values are compared with
    // deepEquals.
    boolean this_present_request = true && this.isSetRequest();
    boolean that_present_request = true && that.isSetRequest();
    if (this_present_request || that_present_request) {
      if (!(this_present_request && that_present_request))
        return false;
      if (!this.request.deepEquals(that.request))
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
    return compareTo((Badging$get_partial_sync_hints_args) other);
  }

  public int compareTo(Badging$get_partial_sync_hints_args other) {
    if (!getClass().equals(other.getClass())) {
      // Different runtime classes are ordered by class name before the request is compared.
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // An unset request sorts before a set one, because false.compareTo(true) is negative.
    lastComparison = Boolean.valueOf(isSetRequest()).compareTo(other.isSetRequest());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRequest()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.request, other.request);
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
    // The scheme's a() writes this struct. The standard scheme validates first.
    schemes.get(oprot.getScheme()).b().a(oprot, this);
  }

  @Override
  public String toString() {
    // An unset request prints as get_partial_sync_hints_args(request:null).
    StringBuilder sb = new StringBuilder("get_partial_sync_hints_args(");

    sb.append("request:");
    if (this.request == null) {
      sb.append("null");
    } else {
      sb.append(this.request);
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Only a request that is present is validated. An absent request passes.
   */
  public void validate() throws org.apache.thrift.TException {
    // check for sub-struct validity
    if (request != null) {
      request.validate();
    }
  }

  /**
   * Java serialization is routed through b() here and a() in readObject, and TException failures surface as
   * IOException.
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
      // Deserialization starts with a null request, which a() fills only if the stream carries
      // field 1.
      a(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
    } catch (org.apache.thrift.TException te) {
      throw new IOException(te);
    }
  }

}
