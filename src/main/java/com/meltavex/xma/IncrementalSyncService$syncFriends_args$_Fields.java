package com.meltavex.xma;

import org.apache.thrift.TFieldIdEnum;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
public enum IncrementalSyncService$syncFriends_args$_Fields implements TFieldIdEnum {
  /**
   * Id 1 is what goes on the wire; renumbering it breaks peers that still send or expect field 1.
   */
  REQUEST((short)1, "request");

  private static final Map<String, IncrementalSyncService$syncFriends_args$_Fields> byName = new HashMap<String, IncrementalSyncService$syncFriends_args$_Fields>();

  static {
    for (IncrementalSyncService$syncFriends_args$_Fields field : EnumSet.allOf(IncrementalSyncService$syncFriends_args$_Fields.class)) {
      // Keyed by field name, so "request" is the only name that resolves.
      byName.put(field.getFieldName(), field);
    }
  }

  /**
   * Find the _Fields constant that matches fieldId, or null if its not found.
   */
  public static IncrementalSyncService$syncFriends_args$_Fields findByThriftId(int fieldId) {
    // Any id other than 1 returns null, and the reader then skips that field.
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
  private static IncrementalSyncService$syncFriends_args$_Fields findByThriftIdOrThrow(int fieldId) {
    IncrementalSyncService$syncFriends_args$_Fields fields = findByThriftId(fieldId);
    // Any id but 1 throws here, unlike findByThriftId, which returns null.
    if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
    return fields;
  }

  /**
   * Find the _Fields constant that matches name, or null if its not found.
   */
  private static IncrementalSyncService$syncFriends_args$_Fields findByName(String name) {
    return byName.get(name);
  }

  private final short _thriftId;
  private final String _fieldName;

  IncrementalSyncService$syncFriends_args$_Fields(short thriftId, String fieldName) {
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
