/*
 * Produces standard-scheme codecs for ping arguments. ping_args registers it in its scheme map and
 * asks it for a codec on each read or write.
 */
package com.meltavex.xma;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

class IncrementalSyncService$ping_args$ping_argsStandardSchemeFactory implements SchemeFactory {
  private IncrementalSyncService$ping_args$ping_argsStandardSchemeFactory() {
  }

  IncrementalSyncService$ping_args$ping_argsStandardSchemeFactory(byte b) {
    this();
  }

  private static IncrementalSyncService$ping_args$ping_argsStandardScheme createScheme() {
    return new IncrementalSyncService$ping_args$ping_argsStandardScheme((byte) 0);
  }

  @Override
  public final IScheme getScheme() {
    // Returns a new codec on every call; 0 fills the constructor's ignored byte argument.
    return new IncrementalSyncService$ping_args$ping_argsStandardScheme((byte) 0);
  }
}
