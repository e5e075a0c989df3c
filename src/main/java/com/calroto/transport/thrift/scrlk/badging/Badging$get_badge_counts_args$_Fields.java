package com.calroto.transport.thrift.scrlk.badging;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * Field ids and names of get_badge_counts_args. The ids must equal those in the struct's field
 * descriptors and in the scheme switches.
 */
public enum Badging$get_badge_counts_args$_Fields {

  REQUEST((short)1, "request"),
  MESSAGING_VERSIONS((short)2, "messaging_versions"),
  BADGE_MODE((short)3, "badge_mode");


  /**
   * Name lookup table, filled once from every constant when the enum is initialised. Unknown
   * names, including null, give null.
   */
  private static final Map<String, Badging$get_badge_counts_args$_Fields> byName = new HashMap<String, Badging$get_badge_counts_args$_Fields>();

  static {
    for (Badging$get_badge_counts_args$_Fields field : EnumSet.allOf(Badging$get_badge_counts_args$_Fields.class)) {
      byName.put(field.getFieldName(), field);
    }
  }

  /**
   * Find the _Fields constant that matches fieldId, or null if its not found.
   */
  public static Badging$get_badge_counts_args$_Fields findByThriftId(int fieldId) {
    // Ids outside 1..3 give null rather than an exception.
    switch(fieldId) {
      case 1: // REQUEST
        return REQUEST;
      case 2: // MESSAGING_VERSIONS
        return MESSAGING_VERSIONS;
      case 3: // BADGE_MODE
        return BADGE_MODE;
      default:
        return null;
    }
  }

  /**
   * Find the _Fields constant that matches fieldId, throwing an exception
   * if it is not found.
   */
  public static Badging$get_badge_counts_args$_Fields findByThriftIdOrThrow(int fieldId) {
    // Unknown ids throw IllegalArgumentException instead of returning null.
    Badging$get_badge_counts_args$_Fields fields = findByThriftId(fieldId);
    if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
    return fields;
  }

  /**
   * Find the _Fields constant that matches name, or null if its not found.
   */
  public static Badging$get_badge_counts_args$_Fields findByName(String name) {
    return byName.get(name);
  }

  private final short thriftId;
  private final String fieldName;

  Badging$get_badge_counts_args$_Fields(short thriftId, String fieldName) {
    this.thriftId = thriftId;
    this.fieldName = fieldName;
  }

  public short getThriftFieldId() {
    return thriftId;
  }

  public String getFieldName() {
    return fieldName;
  }
}
