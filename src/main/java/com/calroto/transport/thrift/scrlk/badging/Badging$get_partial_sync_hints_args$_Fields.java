package com.calroto.transport.thrift.scrlk.badging;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * Field ids and names of get_partial_sync_hints_args. Its only field is request, with id 1,
 * matching REQUEST_FIELD_DESC.
 */
public enum Badging$get_partial_sync_hints_args$_Fields {

  REQUEST((short)1, "request");


  /**
   * Filled from every constant at enum initialisation. Lookups of unknown names give null.
   */
  private static final Map<String, Badging$get_partial_sync_hints_args$_Fields> byName = new HashMap<String, Badging$get_partial_sync_hints_args$_Fields>();

  static {
    for (Badging$get_partial_sync_hints_args$_Fields field : EnumSet.allOf(Badging$get_partial_sync_hints_args$_Fields.class)) {
      byName.put(field.getFieldName(), field);
    }
  }

  /**
   * Find the _Fields constant that matches fieldId, or null if its not found.
   */
  public static Badging$get_partial_sync_hints_args$_Fields findByThriftId(int fieldId) {
    // Every id but 1 gives null.
    switch(fieldId) {
      case 1: // REQUEST
        return REQUEST;
      default:
        return null;
    }
  }

  /**
   * Find the _Fields constant that matches fieldId, throwing an exception
   * if it is not found.
   */
  public static Badging$get_partial_sync_hints_args$_Fields findByThriftIdOrThrow(int fieldId) {
    // Unknown ids throw IllegalArgumentException instead of returning null.
    Badging$get_partial_sync_hints_args$_Fields fields = findByThriftId(fieldId);
    if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
    return fields;
  }

  /**
   * Find the _Fields constant that matches name, or null if its not found.
   */
  public static Badging$get_partial_sync_hints_args$_Fields findByName(String name) {
    return byName.get(name);
  }

  private final short thriftId;
  private final String fieldName;

  Badging$get_partial_sync_hints_args$_Fields(short thriftId, String fieldName) {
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
