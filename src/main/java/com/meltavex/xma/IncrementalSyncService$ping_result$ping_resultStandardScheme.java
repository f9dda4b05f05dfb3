/*
 * Encodes and decodes the empty reply to ping with field-tagged protocols. Writing emits a struct
 * header and a stop marker. Reading discards every field it meets until the stop marker, so a
 * reply that carries unexpected fields still decodes, and recv_ping sees success.
 */
package com.meltavex.xma;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.StandardScheme;

class IncrementalSyncService$ping_result$ping_resultStandardScheme extends StandardScheme {

  private IncrementalSyncService$ping_result$ping_resultStandardScheme() {
  }

  /**
   * Ignores its byte argument and only runs the private constructor.
   */
  IncrementalSyncService$ping_result$ping_resultStandardScheme(byte b) {
    this();
  }

  private static void read(TProtocol iprot, IncrementalSyncService$ping_result struct) throws TException {
    TField schemeField;
    iprot.readStructBegin();
    while (true)
    {
      schemeField = iprot.readFieldBegin();
      if (schemeField.type == TType.STOP) {
        break;
      }
      switch (schemeField.id) {
        default:
          // No field id is known, so each incoming value is skipped by its wire type. That keeps
          // the reader positioned at the next field header.
          TProtocolUtil.skip(iprot, schemeField.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();

    // Runs only once the stop marker and the struct end have both been read.
    IncrementalSyncService$ping_result.validate();
  }

  private static void write(TProtocol oprot, IncrementalSyncService$ping_result struct) throws TException {
    IncrementalSyncService$ping_result.validate();

    oprot.writeStructBegin(IncrementalSyncService$ping_result.STRUCT_DESC);
    // With no fields, the stop marker follows the header directly.
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public final void write(TProtocol oprot, TBase base) throws TException {
    write(oprot, (IncrementalSyncService$ping_result) base);
  }

  @Override
  public final void read(TProtocol iprot, TBase base) throws TException {
    read(iprot, (IncrementalSyncService$ping_result) base);
  }

}
