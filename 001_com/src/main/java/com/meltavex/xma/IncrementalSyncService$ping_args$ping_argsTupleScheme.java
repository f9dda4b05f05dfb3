package com.meltavex.xma;

import com.meltavex.xma.thrift.TBase;
import com.meltavex.xma.thrift.protocol.TProtocol;
import com.meltavex.xma.thrift.scheme.TupleScheme;

/**
 * Tuple encoding of ping_args: with no fields, reading and writing consume and produce nothing.
 */
class IncrementalSyncService$ping_args$ping_argsTupleScheme extends TupleScheme {

  private IncrementalSyncService$ping_args$ping_argsTupleScheme() {
  }

  IncrementalSyncService$ping_args$ping_argsTupleScheme(byte b) {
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
