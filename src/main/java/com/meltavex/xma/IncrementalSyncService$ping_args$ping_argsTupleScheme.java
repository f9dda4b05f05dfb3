/*
 * Provides the tuple encoding of the ping arguments. There are no fields to write or read, so
 * every method is empty, and a ping_args takes zero bytes under the tuple protocol.
 */
package com.meltavex.xma;

import org.apache.thrift.TBase;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.scheme.TupleScheme;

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
