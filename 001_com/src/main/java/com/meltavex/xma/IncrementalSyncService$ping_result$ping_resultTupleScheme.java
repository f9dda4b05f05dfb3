package com.meltavex.xma;

import com.meltavex.xma.thrift.TBase;
import com.meltavex.xma.thrift.protocol.TProtocol;
import com.meltavex.xma.thrift.scheme.TupleScheme;

/**
 * Tuple encoding of ping_result: with no fields, both directions leave the protocol untouched, so
 * the reply has no body.
 */
class IncrementalSyncService$ping_result$ping_resultTupleScheme extends TupleScheme {

  private IncrementalSyncService$ping_result$ping_resultTupleScheme() {
  }

  IncrementalSyncService$ping_result$ping_resultTupleScheme(byte b) {
    this();
  }

  private static void read(TProtocol prot) {
  }

  private static void write(TProtocol prot) {
  }

  @Override
  public final void write(TProtocol prot, TBase base) {
  }

  @Override
  public final void read(TProtocol prot, TBase base) {
  }
}
