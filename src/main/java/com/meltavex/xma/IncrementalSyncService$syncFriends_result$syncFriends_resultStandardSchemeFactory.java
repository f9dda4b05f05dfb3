/*
 * Produces standard-scheme codecs for the syncFriends reply. syncFriends_result's scheme map holds
 * it and asks it for a new codec whenever the reply is read or written through a field-tagged
 * protocol.
 */
package com.meltavex.xma;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

class IncrementalSyncService$syncFriends_result$syncFriends_resultStandardSchemeFactory implements SchemeFactory {
  private IncrementalSyncService$syncFriends_result$syncFriends_resultStandardSchemeFactory() {
  }

  IncrementalSyncService$syncFriends_result$syncFriends_resultStandardSchemeFactory(byte b) {
    this();
  }

  private static IncrementalSyncService$syncFriends_result$syncFriends_resultStandardScheme createScheme() {
    return new IncrementalSyncService$syncFriends_result$syncFriends_resultStandardScheme((byte) 0);
  }

  @Override
  public final IScheme getScheme() {
    // Returns a fresh codec on every call; 0 fills the ignored byte argument.
    return new IncrementalSyncService$syncFriends_result$syncFriends_resultStandardScheme((byte) 0);
  }
}
