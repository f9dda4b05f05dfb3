/*
 * Supplies tuple-scheme codecs for ping arguments to ping_args's scheme map. It builds a new codec
 * each time getScheme is called.
 */
package com.meltavex.xma;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

class IncrementalSyncService$ping_args$ping_argsTupleSchemeFactory implements SchemeFactory {
  private IncrementalSyncService$ping_args$ping_argsTupleSchemeFactory() {
  }

  IncrementalSyncService$ping_args$ping_argsTupleSchemeFactory(byte b) {
    this();
  }

  private static IncrementalSyncService$ping_args$ping_argsTupleScheme createScheme() {
    return new IncrementalSyncService$ping_args$ping_argsTupleScheme((byte) 0);
  }

  @Override
  public final IScheme getScheme() {
    // 0 fills the constructor's ignored byte argument.
    return new IncrementalSyncService$ping_args$ping_argsTupleScheme((byte) 0);
  }
}
