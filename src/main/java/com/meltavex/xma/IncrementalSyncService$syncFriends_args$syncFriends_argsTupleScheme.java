/*
 * Provides the compact tuple encoding of the syncFriends arguments. It writes a one-bit presence
 * mask, then the request only if that bit is set. The reader takes the same one-bit mask and
 * decodes a request only when bit 0 is on, so both sides must agree on the field order and mask
 * width.
 */
package com.meltavex.xma;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

import java.util.BitSet;

class IncrementalSyncService$syncFriends_args$syncFriends_argsTupleScheme extends TupleScheme {

  private IncrementalSyncService$syncFriends_args$syncFriends_argsTupleScheme() {
  }

  IncrementalSyncService$syncFriends_args$syncFriends_argsTupleScheme(byte b) {
    this();
  }

  private static void write(TProtocol prot, IncrementalSyncService$syncFriends_args struct) throws TException {
    // The cast throws ClassCastException unless the protocol is a TTupleProtocol.
    TTupleProtocol oprot = (TTupleProtocol) prot;
    BitSet optionals = new BitSet();
    if (struct.isSetRequest()) {
      optionals.set(0);
    }
    // Width 1 matches the one field. For example, a set request gives the mask {0}, and the
    // request follows it; a null request gives an empty mask and nothing follows.
    oprot.writeBitSet(optionals, 1);
    if (struct.isSetRequest()) {
      struct.request.write(oprot);
    }
  }

  private static void read(TProtocol prot, IncrementalSyncService$syncFriends_args struct) throws TException {
    TTupleProtocol iprot = (TTupleProtocol) prot;
    // Must read the same width the writer used, or the request bytes would be misread as the mask.
    BitSet incoming = iprot.readBitSet(1);
    // A clear bit leaves request untouched, so it stays null on a newly created struct.
    if (incoming.get(0)) {
      struct.request = new XMABaseRequest();
      struct.request.read(iprot);
    }
  }

  @Override
  public final void write(TProtocol prot, TBase base) throws TException {
    write(prot, (IncrementalSyncService$syncFriends_args) base);
  }

  @Override
  public final void read(TProtocol prot, TBase base) throws TException {
    read(prot, (IncrementalSyncService$syncFriends_args) base);
  }
}
