/*
 * Provides the tuple encoding of the syncFriends reply. It writes a one-bit mask saying whether
 * success is present, followed by the response only when it is. The reader mirrors this: it reads
 * a one-bit mask and decodes a response only if bit 0 is on, so writer and reader must use the
 * same width and order.
 */
package com.meltavex.xma;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

import java.util.BitSet;

class IncrementalSyncService$syncFriends_result$syncFriends_resultTupleScheme extends TupleScheme {

  private IncrementalSyncService$syncFriends_result$syncFriends_resultTupleScheme() {
  }

  IncrementalSyncService$syncFriends_result$syncFriends_resultTupleScheme(byte b) {
    this();
  }

  private static void write(TProtocol prot, IncrementalSyncService$syncFriends_result struct) throws TException {
    // The cast throws ClassCastException unless a TTupleProtocol is in use.
    TTupleProtocol oprot = (TTupleProtocol) prot;
    BitSet optionals = new BitSet();
    if (struct.isSetSuccess()) {
      optionals.set(0);
    }
    // Width 1 covers the single field. For example, a present response gives mask {0} followed by
    // its bytes; a null one gives an empty mask and nothing more.
    oprot.writeBitSet(optionals, 1);
    if (struct.isSetSuccess()) {
      struct.success.write(oprot);
    }
  }

  private static void read(TProtocol prot, IncrementalSyncService$syncFriends_result struct) throws TException {
    TTupleProtocol iprot = (TTupleProtocol) prot;
    // The width must equal the writer's 1, or the response bytes would be taken as part of the
    // mask.
    BitSet incoming = iprot.readBitSet(1);
    // A clear bit leaves success null, and recv_syncFriends then throws MISSING_RESULT.
    if (incoming.get(0)) {
      struct.success = new SyncFriendsResponse();
      struct.success.read(iprot);
    }
  }

  @Override
  public final void write(TProtocol prot, TBase base) throws TException {
    write(prot, (IncrementalSyncService$syncFriends_result) base);
  }

  @Override
  public final void read(TProtocol prot, TBase base) throws TException {
    read(prot, (IncrementalSyncService$syncFriends_result) base);
  }
}
