package com.calroto.transport.thrift.scrlk.badging;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import lsdkb.lsdka.lsdka.a.a_2;
import lsdkb.lsdka.lsdka.c;
import lsdkb.lsdka.lsdka.lsdka.b;
import lsdkb.lsdka.lsdka.lsdka.g;
import lsdkb.lsdka.lsdka.lsdkb.d;
import lsdkb.lsdka.lsdka.lsdkb.n;
import lsdkb.lsdka.lsdka.lsdkb.q;

/**
 * Arguments of get_partial_sync_hints: a single optional request, present when non-null.
 */
public class Badging$get_partial_sync_hints_args implements Serializable, Cloneable, Comparable, c {
  static final q STRUCT_DESC = new q("get_partial_sync_hints_args");

  static final d REQUEST_FIELD_DESC = new d("request", (byte) 12, (short)1);

  /**
   * Keyed by scheme class. An unregistered protocol class makes a() and b() throw
   * NullPointerException.
   */
  private static final Map<Class<? extends a_2>, lsdkb.lsdka.lsdka.a.b> schemes = new HashMap<Class<? extends a_2>, lsdkb.lsdka.lsdka.a.b>();
  static {
    schemes.put(lsdkb.lsdka.lsdka.a.c.class, new PartialSyncHintsArgsStandardSchemeFactory());
    schemes.put(lsdkb.lsdka.lsdka.a.d.class, new PartialSyncHintsArgsTupleSchemeFactory());
  }

  public PartialSyncHintsRequest request;

  public static final Map<Badging$get_partial_sync_hints_args$_Fields, b> metaDataMap;
  static {
    Map<Badging$get_partial_sync_hints_args$_Fields, b> tmpMap = new EnumMap<Badging$get_partial_sync_hints_args$_Fields, b>(Badging$get_partial_sync_hints_args$_Fields.class);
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
   * Passing true has no effect, so assign request first.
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
    // A constant hash stays consistent with equals for any request.
    return 0;
  }

  @Override
  public int compareTo(Object other) {
    return compareTo((Badging$get_partial_sync_hints_args) other);
  }

  public int compareTo(Badging$get_partial_sync_hints_args other) {
    // Only subclasses reach this branch; unrelated types fail at the cast in compareTo(Object).
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Unset sorts before set: false compared with true gives -1.
    lastComparison = Boolean.valueOf(isSetRequest()).compareTo(other.isSetRequest());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRequest()) {
      lastComparison = lsdkb.lsdka.lsdka.d.a(this.request, other.request);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public void a(n iprot) throws lsdkb.lsdka.lsdka.g {
    schemes.get(iprot.B()).b().b(iprot, this);
  }

  @Override
  public void b(n oprot) throws lsdkb.lsdka.lsdka.g {
    schemes.get(oprot.B()).b().a(oprot, this);
  }

  @Override
  public String toString() {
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
   * Only a present request is validated; an absent one is accepted.
   */
  public void validate() throws lsdkb.lsdka.lsdka.g {
    // check for sub-struct validity
    if (request != null) {
      request.validate();
    }
  }

  /**
   * Java serialization is routed through b() here and a() in readObject, and g failures surface as
   * IOException.
   */
  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      b(new lsdkb.lsdka.lsdka.lsdkb.c(new lsdkb.lsdka.lsdka.lsdkd.a_2(out)));
    } catch (lsdkb.lsdka.lsdka.g te) {
      throw new IOException(te);
    }
  }

  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    try {
      a(new lsdkb.lsdka.lsdka.lsdkb.c(new lsdkb.lsdka.lsdka.lsdkd.a_2(in)));
    } catch (lsdkb.lsdka.lsdka.g te) {
      throw new IOException(te);
    }
  }

}
