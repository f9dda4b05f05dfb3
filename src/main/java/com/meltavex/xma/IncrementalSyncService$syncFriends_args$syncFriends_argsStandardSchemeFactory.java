/*
 * Produces standard-scheme codecs for the syncFriends arguments. syncFriends_args's scheme map
 * holds it and asks it for a codec on each read or write through a field-tagged protocol.
 */
package com.meltavex.xma;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

class IncrementalSyncService$syncFriends_args$syncFriends_argsStandardSchemeFactory implements SchemeFactory {
  private IncrementalSyncService$syncFriends_args$syncFriends_argsStandardSchemeFactory() {
  }

  IncrementalSyncService$syncFriends_args$syncFriends_argsStandardSchemeFactory(byte b) {
    this();
  }

  private static IncrementalSyncService$syncFriends_args$syncFriends_argsStandardScheme createScheme() {
    return new IncrementalSyncService$syncFriends_args$syncFriends_argsStandardScheme((byte) 0);
  }

  @Override
  public final IScheme getScheme() {
    // Returns a new codec on each call; 0 fills the ignored byte argument.
    return new IncrementalSyncService$syncFriends_args$syncFriends_argsStandardScheme((byte) 0);
  }
}
