/*
 * Produces standard-scheme codecs for the ping reply. ping_result registers it in its scheme map
 * and uses it on each read or write through a field-tagged protocol.
 */
package com.meltavex.xma;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

class IncrementalSyncService$ping_result$ping_resultStandardSchemeFactory implements SchemeFactory {
  private IncrementalSyncService$ping_result$ping_resultStandardSchemeFactory() {
  }

  IncrementalSyncService$ping_result$ping_resultStandardSchemeFactory(byte b) {
    this();
  }

  private static IncrementalSyncService$ping_result$ping_resultStandardScheme createScheme() {
    return new IncrementalSyncService$ping_result$ping_resultStandardScheme((byte) 0);
  }

  @Override
  public final IScheme getScheme() {
    // Returns a new codec on every call; 0 fills the ignored byte argument.
    return new IncrementalSyncService$ping_result$ping_resultStandardScheme((byte) 0);
  }
}
