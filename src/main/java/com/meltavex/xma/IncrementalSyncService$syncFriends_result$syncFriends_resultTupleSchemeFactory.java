/*
 * Supplies tuple-scheme codecs for the syncFriends reply to syncFriends_result's scheme map. It
 * creates a new codec on each getScheme call.
 */
package com.meltavex.xma;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

class IncrementalSyncService$syncFriends_result$syncFriends_resultTupleSchemeFactory implements SchemeFactory {
  private IncrementalSyncService$syncFriends_result$syncFriends_resultTupleSchemeFactory() {
  }

  IncrementalSyncService$syncFriends_result$syncFriends_resultTupleSchemeFactory(byte b) {
    this();
  }

  private static IncrementalSyncService$syncFriends_result$syncFriends_resultTupleScheme createScheme() {
    return new IncrementalSyncService$syncFriends_result$syncFriends_resultTupleScheme((byte) 0);
  }

  @Override
  public final IScheme getScheme() {
    // 0 fills the ignored byte argument of the codec's constructor.
    return new IncrementalSyncService$syncFriends_result$syncFriends_resultTupleScheme((byte) 0);
  }
}
