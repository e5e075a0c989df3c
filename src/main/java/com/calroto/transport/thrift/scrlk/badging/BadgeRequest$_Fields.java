package com.calroto.transport.thrift.scrlk.badging;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * The ids and names here must match the FIELD_DESC constants in BadgeRequest and the case labels
 * in readStruct.
 */
public enum BadgeRequest$_Fields {
  APP_ID((short)1, "app_id"),
  USER_ID((short)2, "user_id"),
  PROVIDER_USER_ID((short)3, "provider_user_id"),
  CONVERSATION_ID((short)4, "conversation_id"),
  STREAM_ID((short)5, "stream_id"),
  CONTENT_TYPE((short)6, "content_type"),
  EVENT_BYTES((short)7, "event_bytes"),
  MINIMUM_MESSAGING_VERSION((short)8, "minimum_messaging_version"),
  STREAM_TYPE((short)9, "stream_type"),
  INCLUDE_ANNOUNCEMENTS((short)10, "include_announcements");

  /**
   * Filled once at class load from every constant, keyed by wire name such as "app_id".
   */
  private static final Map<String, BadgeRequest$_Fields> byName = new HashMap<String, BadgeRequest$_Fields>();

  static {
    for (BadgeRequest$_Fields field : EnumSet.allOf(BadgeRequest$_Fields.class)) {
      byName.put(field.getFieldName(), field);
    }
  }

  /**
   * Find the _Fields constant that matches fieldId, or null if its not found.
   */
  public static BadgeRequest$_Fields findByThriftId(int fieldId) {
    // Any id outside 1 to 10, for example 0 or 11, falls through to default.
    switch(fieldId) {
      case 1: // APP_ID
        return APP_ID;
      case 2: // USER_ID
        return USER_ID;
      case 3: // PROVIDER_USER_ID
        return PROVIDER_USER_ID;
      case 4: // CONVERSATION_ID
        return CONVERSATION_ID;
      case 5: // STREAM_ID
        return STREAM_ID;
      case 6: // CONTENT_TYPE
        return CONTENT_TYPE;
      case 7: // EVENT_BYTES
        return EVENT_BYTES;
      case 8: // MINIMUM_MESSAGING_VERSION
        return MINIMUM_MESSAGING_VERSION;
      case 9: // STREAM_TYPE
        return STREAM_TYPE;
      case 10: // INCLUDE_ANNOUNCEMENTS
        return INCLUDE_ANNOUNCEMENTS;
      default:
        return null;
    }
  }

  /**
   * Find the _Fields constant that matches fieldId, throwing an exception
   * if it is not found.
   */
  public static BadgeRequest$_Fields findByThriftIdOrThrow(int fieldId) {
    BadgeRequest$_Fields fields = findByThriftId(fieldId);
    // For id 11 the message reads "Field 11 doesn't exist!".
    if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
    return fields;
  }

  /**
   * Find the _Fields constant that matches name, or null if its not found.
   */
  public static BadgeRequest$_Fields findByName(String name) {
    return byName.get(name);
  }

  private final short thriftId;
  private final String fieldName;

  BadgeRequest$_Fields(short thriftId, String fieldName) {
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
