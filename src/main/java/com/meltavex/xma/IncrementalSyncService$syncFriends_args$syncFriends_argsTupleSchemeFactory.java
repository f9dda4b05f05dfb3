/*
 * Supplies tuple-scheme codecs for the syncFriends arguments to syncFriends_args's scheme map. It
 * builds a new codec each time getScheme is called.
 */
package com.meltavex.xma;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

class IncrementalSyncService$syncFriends_args$syncFriends_argsTupleSchemeFactory implements SchemeFactory {
  private IncrementalSyncService$syncFriends_args$syncFriends_argsTupleSchemeFactory() {
  }

  IncrementalSyncService$syncFriends_args$syncFriends_argsTupleSchemeFactory(byte b) {
    this();
  }

  private static IncrementalSyncService$syncFriends_args$syncFriends_argsTupleScheme createScheme() {
    return new IncrementalSyncService$syncFriends_args$syncFriends_argsTupleScheme((byte) 0);
  }

  @Override
  public final IScheme getScheme() {
    // 0 fills the codec constructor's ignored byte argument.
    return new IncrementalSyncService$syncFriends_args$syncFriends_argsTupleScheme((byte) 0);
  }
}
