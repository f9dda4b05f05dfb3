package com.meltavex.xma;

import org.apache.thrift.TFieldIdEnum;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
public enum IncrementalSyncService$syncFriends_result$_Fields implements TFieldIdEnum {
  /**
   * Id 0 is the return-value slot of the reply; the reader's case 0 and SUCCESS_FIELD_DESC use the
   * same id.
   */
  SUCCESS((short)0, "success");

  private static final Map<String, IncrementalSyncService$syncFriends_result$_Fields> byName = new HashMap<String, IncrementalSyncService$syncFriends_result$_Fields>();

  static {
    for (IncrementalSyncService$syncFriends_result$_Fields field : EnumSet.allOf(IncrementalSyncService$syncFriends_result$_Fields.class)) {
      // Keyed by field name, so "success" is the only name that resolves.
      byName.put(field.getFieldName(), field);
    }
  }

  /**
   * Find the _Fields constant that matches fieldId, or null if its not found.
   */
  public static IncrementalSyncService$syncFriends_result$_Fields findByThriftId(int fieldId) {
    // Only id 0 maps to a constant; other ids return null, and the reader skips them.
    switch(fieldId) {
      case 0: // SUCCESS
        return SUCCESS;
      default:
        return null;
    }
  }

  /**
   * Find the _Fields constant that matches fieldId, throwing an exception
   * if it is not found.
   */
  private static IncrementalSyncService$syncFriends_result$_Fields findByThriftIdOrThrow(int fieldId) {
    IncrementalSyncService$syncFriends_result$_Fields fields = findByThriftId(fieldId);
    // Any id but 0 throws here instead of returning null.
    if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
    return fields;
  }

  /**
   * Find the _Fields constant that matches name, or null if its not found.
   */
  private static IncrementalSyncService$syncFriends_result$_Fields findByName(String name) {
    return byName.get(name);
  }

  private final short _thriftId;
  private final String _fieldName;

  IncrementalSyncService$syncFriends_result$_Fields(short thriftId, String fieldName) {
    _thriftId = thriftId;
    _fieldName = fieldName;
  }

  @Override
  public final short getThriftFieldId() {
    return _thriftId;
  }

  @Override
  public final String getFieldName() {
    return _fieldName;
  }
}
