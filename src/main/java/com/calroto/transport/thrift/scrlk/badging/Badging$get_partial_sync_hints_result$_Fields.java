package com.calroto.transport.thrift.scrlk.badging;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * Field ids and names of get_partial_sync_hints_result. success uses id 0 and ex uses id 1, as in
 * the result's field descriptors.
 */
public enum Badging$get_partial_sync_hints_result$_Fields {

  SUCCESS((short)0, "success"),
  EX((short)1, "ex");


  /**
   * Built once from all constants; unknown names, including null, give null.
   */
  private static final Map<String, Badging$get_partial_sync_hints_result$_Fields> byName = new HashMap<String, Badging$get_partial_sync_hints_result$_Fields>();

  static {
    for (Badging$get_partial_sync_hints_result$_Fields field : EnumSet.allOf(Badging$get_partial_sync_hints_result$_Fields.class)) {
      byName.put(field.getFieldName(), field);
    }
  }

  /**
   * Find the _Fields constant that matches fieldId, or null if its not found.
   */
  public static Badging$get_partial_sync_hints_result$_Fields findByThriftId(int fieldId) {
    // Ids other than 0 and 1 give null.
    switch(fieldId) {
      case 0: // SUCCESS
        return SUCCESS;
      case 1: // EX
        return EX;
      default:
        return null;
    }
  }

  /**
   * Find the _Fields constant that matches fieldId, throwing an exception
   * if it is not found.
   */
  public static Badging$get_partial_sync_hints_result$_Fields findByThriftIdOrThrow(int fieldId) {
    // Unknown ids throw IllegalArgumentException instead of returning null.
    Badging$get_partial_sync_hints_result$_Fields fields = findByThriftId(fieldId);
    if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
    return fields;
  }

  /**
   * Find the _Fields constant that matches name, or null if its not found.
   */
  public static Badging$get_partial_sync_hints_result$_Fields findByName(String name) {
    return byName.get(name);
  }

  private final short thriftId;
  private final String fieldName;

  Badging$get_partial_sync_hints_result$_Fields(short thriftId, String fieldName) {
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
