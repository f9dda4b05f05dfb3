/*
 * Creates synchronous IncrementalSyncService clients over protocols the caller supplies. It keeps
 * no state, so one instance can serve any number of connections.
 */
package com.meltavex.xma;

import org.apache.thrift.TServiceClient;
import org.apache.thrift.TServiceClientFactory;
import org.apache.thrift.protocol.TProtocol;

public class IncrementalSyncService$Client$Factory implements TServiceClientFactory {
  public IncrementalSyncService$Client$Factory() {}

  private static IncrementalSyncService$Client createClient(TProtocol iprot, TProtocol oprot) {
    return new IncrementalSyncService$Client(iprot, oprot);
  }

  private static IncrementalSyncService$Client createClient(TProtocol prot) {
    return new IncrementalSyncService$Client(prot);
  }

  @Override
  public final TServiceClient getClient(TProtocol iprot, TProtocol oprot) {
    // Requests go out on oprot and replies are read from iprot.
    return new IncrementalSyncService$Client(iprot, oprot);
  }

  @Override
  public final TServiceClient getClient(TProtocol prot) {
    // The one protocol is used both to write requests and to read replies.
    return new IncrementalSyncService$Client(prot);
  }
}
