package com.meltavex.xma;

import org.apache.thrift.TFieldIdEnum;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * Field ids of ping_args; the struct has none, so lookups by id or name never find a constant.
 */
public enum IncrementalSyncService$ping_args$_Fields implements TFieldIdEnum {
;

  private static final Map<String, IncrementalSyncService$ping_args$_Fields> byName = new HashMap<String, IncrementalSyncService$ping_args$_Fields>();

  static {
    // Filled from the enum constants at class load; with no constants it stays empty.
    for (IncrementalSyncService$ping_args$_Fields field : EnumSet.allOf(IncrementalSyncService$ping_args$_Fields.class)) {
      byName.put(field.getFieldName(), field);
    }
  }

  /**
   * Find the _Fields constant that matches fieldId, or null if its not found.
   */
  public static IncrementalSyncService$ping_args$_Fields findByThriftId(int fieldId) {
    // Every id yields null, so the reader skips any field it meets.
    switch(fieldId) {
      default:
        return null;
    }
  }

  /**
   * Find the _Fields constant that matches fieldId, throwing an exception
   * if it is not found.
   */
  private static IncrementalSyncService$ping_args$_Fields findByThriftIdOrThrow(int fieldId) {
    IncrementalSyncService$ping_args$_Fields fields = findByThriftId(fieldId);
    // Unlike findByThriftId, an unknown id throws here instead of returning null.
    if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
    return fields;
  }

  /**
   * Find the _Fields constant that matches name, or null if its not found.
   */
  private static IncrementalSyncService$ping_args$_Fields findByName(String name) {
    return byName.get(name);
  }

  private final short _thriftId;
  private final String _fieldName;

  IncrementalSyncService$ping_args$_Fields(short thriftId, String fieldName) {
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
