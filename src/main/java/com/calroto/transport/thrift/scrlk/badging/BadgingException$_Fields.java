package com.calroto.transport.thrift.scrlk.badging;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * Ids and names must match the field descriptors in BadgingException and the cases in
 * findByThriftId.
 */
public enum BadgingException$_Fields {
    /**
     *
     * @see ErrorCode
     */
    CODE((short)1, "code"),
    MESSAGE((short)2, "message");

    private static final Map<String, BadgingException$_Fields> byName = new HashMap<String, BadgingException$_Fields>();

    static {
      // Names must be unique; a duplicate would silently replace the earlier entry.
      for (BadgingException$_Fields field : EnumSet.allOf(BadgingException$_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static BadgingException$_Fields findByThriftId(int fieldId) {
      switch(fieldId) {
        case 1: // CODE
          return CODE;
        case 2: // MESSAGE
          return MESSAGE;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static BadgingException$_Fields findByThriftIdOrThrow(int fieldId) {
      // Example: fieldId 3 throws IllegalArgumentException "Field 3 doesn't exist!".
      BadgingException$_Fields fields = BadgingException$_Fields.findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static BadgingException$_Fields findByName(String name) {
      // Lookup is case-sensitive, and an unknown or null name returns null.
      return byName.get(name);
    }

    private final short _thriftId;
    private final String _fieldName;

    BadgingException$_Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    public short getThriftFieldId() {
      return _thriftId;
    }

    public String getFieldName() {
      return _fieldName;
    }
  }
