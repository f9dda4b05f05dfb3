/*
 * Supplies tuple-scheme codecs for the ping reply to ping_result's scheme map. It builds a new
 * codec on each getScheme call.
 */
package com.meltavex.xma;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

class IncrementalSyncService$ping_result$ping_resultTupleSchemeFactory implements SchemeFactory {
  private IncrementalSyncService$ping_result$ping_resultTupleSchemeFactory() {
  }

  IncrementalSyncService$ping_result$ping_resultTupleSchemeFactory(byte b) {
    this();
  }

  private static IncrementalSyncService$ping_result$ping_resultTupleScheme createScheme() {
    return new IncrementalSyncService$ping_result$ping_resultTupleScheme((byte) 0);
  }

  @Override
  public final IScheme getScheme() {
    // 0 fills the ignored byte argument of the codec's constructor.
    return new IncrementalSyncService$ping_result$ping_resultTupleScheme((byte) 0);
  }
}
