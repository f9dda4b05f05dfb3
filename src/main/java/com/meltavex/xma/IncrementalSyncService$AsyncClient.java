/*
 * Issues IncrementalSyncService calls without blocking the caller. Each method first checks that
 * the client is free. It then wraps its arguments and result handler in a call object bound to
 * this client's protocol factory and transport, and records that object as the current call.
 * Finally it queues the call on the shared client manager, which completes it and runs the
 * handler.
 */
package com.meltavex.xma;

import org.apache.thrift.TException;
import org.apache.thrift.async.AsyncMethodCallback;
import org.apache.thrift.async.TAsyncClient;
import org.apache.thrift.async.TAsyncClientManager;
import org.apache.thrift.protocol.TProtocolFactory;
import org.apache.thrift.transport.TNonblockingTransport;

public class IncrementalSyncService$AsyncClient extends TAsyncClient implements IncrementalSyncService$AsyncIface {
  public IncrementalSyncService$AsyncClient(TProtocolFactory protocolFactory, TAsyncClientManager clientManager, TNonblockingTransport transport) {
    super(protocolFactory, clientManager, transport);
  }

  @Override
  public final void syncFriends(XMABaseRequest request, AsyncMethodCallback resultHandler) throws TException {
    // Throws IllegalStateException while an earlier call on this client is still pending, so one
    // client carries only one call at a time.
    checkReady();
    IncrementalSyncService$AsyncClient$syncFriends_call method_call = new IncrementalSyncService$AsyncClient$syncFriends_call(request, resultHandler, this, ___protocolFactory, ___transport);
    // The call is recorded before it is queued, so checkReady rejects overlapping calls until the
    // manager finishes this one.
    ___currentMethod = method_call;
    ___manager.call(method_call);
  }

  @Override
  public final void ping(AsyncMethodCallback resultHandler) throws TException {
    checkReady();
    IncrementalSyncService$AsyncClient$ping_call method_call = new IncrementalSyncService$AsyncClient$ping_call(resultHandler, this, ___protocolFactory, ___transport);
    ___currentMethod = method_call;
    ___manager.call(method_call);
  }

}
