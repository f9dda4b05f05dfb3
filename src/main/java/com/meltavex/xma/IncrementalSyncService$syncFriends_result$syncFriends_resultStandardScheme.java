/*
 * Encodes and decodes the syncFriends reply with field-tagged protocols. The writer emits success
 * as field 0, typed STRUCT, only when it is present, then a stop marker. The reader walks the
 * field headers to the stop marker: a STRUCT at id 0 becomes the success value, and everything
 * else is skipped by type. An absent success is what makes recv_syncFriends throw MISSING_RESULT.
 */
package com.meltavex.xma;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.StandardScheme;

class IncrementalSyncService$syncFriends_result$syncFriends_resultStandardScheme extends StandardScheme {

  private IncrementalSyncService$syncFriends_result$syncFriends_resultStandardScheme() {
  }

  /**
   * The byte argument is ignored; it only reaches the private constructor.
   */
  IncrementalSyncService$syncFriends_result$syncFriends_resultStandardScheme(byte b) {
    this();
  }

  private static void read(TProtocol iprot, IncrementalSyncService$syncFriends_result struct) throws TException {
    TField schemeField;
    iprot.readStructBegin();
    while (true)
    {
      schemeField = iprot.readFieldBegin();
      if (schemeField.type == TType.STOP) {
        break;
      }
      switch (schemeField.id) {
        case 0: // SUCCESS
          // A field 0 of the wrong type is skipped, so success stays null and the caller reports a
          // missing result.
          if (schemeField.type == TType.STRUCT) {
            // Decodes into a new response. A repeated field 0 overwrites the earlier value.
            struct.success = new SyncFriendsResponse();
            struct.success.read(iprot);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        default:
          // Any other id is skipped by wire type, so replies with extra fields still decode.
          TProtocolUtil.skip(iprot, schemeField.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();

    // The nested response is validated only after the whole struct has been read.
    struct.validate();
  }

  private static void write(TProtocol oprot, IncrementalSyncService$syncFriends_result struct) throws TException {
    // Validation happens before writing starts, so a failure leaves no partial struct on the wire.
    struct.validate();

    oprot.writeStructBegin(IncrementalSyncService$syncFriends_result.STRUCT_DESC);
    // A null success is omitted entirely, which the receiving client reads as a missing result.
    if (struct.success != null) {
      oprot.writeFieldBegin(IncrementalSyncService$syncFriends_result.SUCCESS_FIELD_DESC);
      struct.success.write(oprot);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public final void write(TProtocol oprot, TBase base) throws TException {
    write(oprot, (IncrementalSyncService$syncFriends_result) base);
  }

  @Override
  public final void read(TProtocol iprot, TBase base) throws TException {
    read(iprot, (IncrementalSyncService$syncFriends_result) base);
  }

}
