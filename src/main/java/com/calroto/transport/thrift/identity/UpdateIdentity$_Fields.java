package com.calroto.transport.thrift.identity;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("all") public enum UpdateIdentity$_Fields {
  /**
   * Ids must equal the descriptor field ids in UpdateIdentity and the cases in findByThriftId.
   */
  PROPERTIES((short)1, "properties"),
  PROPERTIES_REMOVED((short)2, "properties_removed");

  private static final Map<String, UpdateIdentity$_Fields> BY_NAME = new HashMap<String, UpdateIdentity$_Fields>();

  static {
    for (UpdateIdentity$_Fields field : EnumSet.allOf(UpdateIdentity$_Fields.class)) {
      // Keys are wire names. findByName("properties_removed") finds PROPERTIES_REMOVED, while
      // findByName("propertiesRemoved") returns null.
      BY_NAME.put(field.getFieldName(), field);
    }
  }

  /**
   * Find the _Fields constant that matches fieldId, or null if its not found.
   */
  public static UpdateIdentity$_Fields findByThriftId(int fieldId) {
    switch(fieldId) {
      case 1: // PROPERTIES
        return PROPERTIES;
      case 2: // PROPERTIES_REMOVED
        return PROPERTIES_REMOVED;
      default:
        return null;
    }
  }

  /**
   * Find the _Fields constant that matches fieldId, throwing an exception
   * if it is not found.
   */
  public static UpdateIdentity$_Fields findByThriftIdOrThrow(int fieldId) {
    UpdateIdentity$_Fields fields = findByThriftId(fieldId);
    // Turns findByThriftId's null into an exception naming the id, e.g. "Field 3 doesn't exist!".
    if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
    return fields;
  }

  /**
   * Find the _Fields constant that matches name, or null if its not found.
   */
  public static UpdateIdentity$_Fields findByName(String name) {
    return BY_NAME.get(name);
  }

  private final short thriftId;
  private final String fieldName;

  UpdateIdentity$_Fields(short thriftId, String fieldName) {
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
