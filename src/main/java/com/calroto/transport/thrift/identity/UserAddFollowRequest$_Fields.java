package com.calroto.transport.thrift.identity;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("all") public enum UserAddFollowRequest$_Fields {
  /**
   * Id 1 must equal FOLLOWS_FIELD_DESC's id and the case in findByThriftId.
   */
  FOLLOWS((short)1, "follows");

  private static final Map<String, UserAddFollowRequest$_Fields> BY_NAME = new HashMap<String, UserAddFollowRequest$_Fields>();

  static {
    for (UserAddFollowRequest$_Fields field : EnumSet.allOf(UserAddFollowRequest$_Fields.class)) {
      // Keys are wire names, so only "follows" resolves, to FOLLOWS.
      BY_NAME.put(field.getFieldName(), field);
    }
  }

  /**
   * Find the _Fields constant that matches fieldId, or null if its not found.
   */
  public static UserAddFollowRequest$_Fields findByThriftId(int fieldId) {
    switch(fieldId) {
      case 1: // FOLLOWS
        return FOLLOWS;
      default:
        return null;
    }
  }

  /**
   * Find the _Fields constant that matches fieldId, throwing an exception
   * if it is not found.
   */
  public static UserAddFollowRequest$_Fields findByThriftIdOrThrow(int fieldId) {
    UserAddFollowRequest$_Fields fields = findByThriftId(fieldId);
    // Turns findByThriftId's null into an exception, e.g. findByThriftIdOrThrow(2) throws "Field 2
    // doesn't exist!".
    if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
    return fields;
  }

  /**
   * Find the _Fields constant that matches name, or null if its not found.
   */
  public static UserAddFollowRequest$_Fields findByName(String name) {
    return BY_NAME.get(name);
  }

  private final short thriftId;
  private final String fieldName;

  UserAddFollowRequest$_Fields(short thriftId, String fieldName) {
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
