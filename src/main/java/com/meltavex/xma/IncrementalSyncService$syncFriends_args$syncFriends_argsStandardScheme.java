/*
 * Encodes and decodes the syncFriends arguments with field-tagged protocols. The writer emits the
 * request as field 1, typed STRUCT, only when it is non-null, then a stop marker. The reader loops
 * over field headers until the stop marker: a STRUCT at id 1 becomes the request, and every other
 * field is skipped by type. Both directions validate the struct, the writer before encoding and
 * the reader after decoding.
 */
package com.meltavex.xma;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.StandardScheme;

class IncrementalSyncService$syncFriends_args$syncFriends_argsStandardScheme extends StandardScheme {

  private IncrementalSyncService$syncFriends_args$syncFriends_argsStandardScheme() {
  }

  /**
   * The byte argument is ignored; this only calls the private constructor.
   */
  IncrementalSyncService$syncFriends_args$syncFriends_argsStandardScheme(byte b) {
    this();
  }

  private static void read(TProtocol iprot, IncrementalSyncService$syncFriends_args struct) throws TException {
    TField schemeField;
    iprot.readStructBegin();
    while (true)
    {
      schemeField = iprot.readFieldBegin();
      if (schemeField.type == TType.STOP) {
        break;
      }
      switch (schemeField.id) {
        case 1: // REQUEST
          // A field 1 with a type other than STRUCT is skipped, not decoded, so the request stays
          // as it was.
          if (schemeField.type == TType.STRUCT) {
            // A fresh request object is decoded in place. If field 1 appears twice, the later copy
            // replaces the earlier one.
            struct.request = new XMABaseRequest();
            struct.request.read(iprot);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        default:
          // Unknown field ids are skipped by their wire type, so a sender with extra fields does
          // not break decoding.
          TProtocolUtil.skip(iprot, schemeField.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();

    // Validates the nested request only after the full struct has been read.
    struct.validate();
  }

  private static void write(TProtocol oprot, IncrementalSyncService$syncFriends_args struct) throws TException {
    // Validates before any bytes are written, so an invalid request produces no partial output.
    struct.validate();

    oprot.writeStructBegin(IncrementalSyncService$syncFriends_args.STRUCT_DESC);
    // A null request is left off the wire, and the reader then leaves the field unset.
    if (struct.request != null) {
      oprot.writeFieldBegin(IncrementalSyncService$syncFriends_args.REQUEST_FIELD_DESC);
      struct.request.write(oprot);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public final void write(TProtocol oprot, TBase base) throws TException {
    write(oprot, (IncrementalSyncService$syncFriends_args) base);
  }

  @Override
  public final void read(TProtocol iprot, TBase base) throws TException {
    read(iprot, (IncrementalSyncService$syncFriends_args) base);
  }

}
