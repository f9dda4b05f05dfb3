/*
 * Provides the tuple encoding of the ping reply. It has no fields, so every method is empty and
 * nothing is written or consumed under the tuple protocol.
 */
package com.meltavex.xma;

import org.apache.thrift.TBase;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.scheme.TupleScheme;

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
