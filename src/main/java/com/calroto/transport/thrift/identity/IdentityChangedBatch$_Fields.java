/*
 * Lookup by id is a fixed switch over 1 to 4. Lookup by name uses the byName map, which the static
 * block fills once with every constant keyed by its wire name.
 */
package com.calroto.transport.thrift.identity;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * The fields of IdentityChangedBatch, with lookups by Thrift id and by name.
 */
public enum IdentityChangedBatch$_Fields
{
  APP_ID((short)1, "app_id"), 
  FOLLOWERS((short)2, "followers"), 
  PATCH((short)3, "patch"), 
  FOLLOWERS_V2((short)4, "followers_v2");

  private static final Map<String, IdentityChangedBatch$_Fields> byName = new HashMap();
  private final short thriftId;
  private final String fieldName;

  public static IdentityChangedBatch$_Fields findByThriftId(int fieldId)
  {
    switch (fieldId) {
    case 1:
      return APP_ID;
    case 2:
      return FOLLOWERS;
    case 3:
      return PATCH;
    case 4:
      return FOLLOWERS_V2;
    }
    // Any id other than 1 to 4 gives null, and findByThriftIdOrThrow turns that into
    // IllegalArgumentException; for example, id 5 gives "Field 5 doesn't exist!".
    return null;
  }

  public static IdentityChangedBatch$_Fields findByThriftIdOrThrow(int fieldId)
  {
    IdentityChangedBatch$_Fields fields = findByThriftId(fieldId);
    if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
    return fields;
  }

  public static IdentityChangedBatch$_Fields findByName(String name) {
    // Keys are wire names such as "followers_v2", not constant names such as FOLLOWERS_V2; an
    // unknown name returns null.
    return byName.get(name);
  }

  private IdentityChangedBatch$_Fields(short thriftId, String fieldName) {
    this.thriftId = thriftId;
    this.fieldName = fieldName;
  }

  public short getThriftFieldId() {
    return this.thriftId;
  }

  public String getFieldName() {
    return this.fieldName;
  }

  static
  {
    // Enum statics start up in textual order, so the constants and the empty byName map already
    // exist when this loop runs.
    for (IdentityChangedBatch$_Fields field : EnumSet.allOf(IdentityChangedBatch$_Fields.class))
      byName.put(field.getFieldName(), field);
  }
}
