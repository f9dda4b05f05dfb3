/*
 * Hands out asynchronous IncrementalSyncService clients, one for each nonblocking transport passed
 * to getAsyncClient. Every client it builds shares the same client manager and protocol factory.
 * The constructor fixes both and nothing reassigns them, so many connections can be driven by one
 * manager.
 */
package com.meltavex.xma;

import org.apache.thrift.async.TAsyncClient;
import org.apache.thrift.async.TAsyncClientFactory;
import org.apache.thrift.async.TAsyncClientManager;
import org.apache.thrift.protocol.TProtocolFactory;
import org.apache.thrift.transport.TNonblockingTransport;

public class IncrementalSyncService$AsyncClient$Factory implements TAsyncClientFactory {
  private TAsyncClientManager manager;
  private TProtocolFactory protocolFactory;

  private IncrementalSyncService$AsyncClient$Factory(TAsyncClientManager manager, TProtocolFactory protocolFactory) {
    this.manager = manager;
    this.protocolFactory = protocolFactory;
  }

  private IncrementalSyncService$AsyncClient createClient(TNonblockingTransport transport) {
    return new IncrementalSyncService$AsyncClient(protocolFactory, manager, transport);
  }

  @Override
  public final TAsyncClient getAsyncClient(TNonblockingTransport transport) {
    // Builds a fresh client on every call, even for a transport seen before. Only the transport
    // differs between the clients it returns.
    return new IncrementalSyncService$AsyncClient(protocolFactory, manager, transport);
  }
}
