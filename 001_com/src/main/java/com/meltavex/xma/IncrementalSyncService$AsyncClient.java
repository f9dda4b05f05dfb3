package com.meltavex.xma;

import com.meltavex.xma.thrift.TException;
import com.meltavex.xma.thrift.async.AsyncMethodCallback;
import com.meltavex.xma.thrift.async.TAsyncClient;
import com.meltavex.xma.thrift.async.TAsyncClientManager;
import com.meltavex.xma.thrift.protocol.TProtocolFactory;
import com.meltavex.xma.thrift.transport.TNonblockingTransport;

/**
 * Non-blocking client: each method hands one call to the shared manager and returns at once, and
 * the outcome reaches the callback.
 */
public class IncrementalSyncService$AsyncClient extends TAsyncClient implements IncrementalSyncService$AsyncIface {
  public IncrementalSyncService$AsyncClient(TProtocolFactory protocolFactory, TAsyncClientManager clientManager, TNonblockingTransport transport) {
    super(protocolFactory, clientManager, transport);
  }

  @Override
  public final void syncFriends(XMABaseRequest request, AsyncMethodCallback resultHandler) throws TException {
    // Checked first, so a new call cannot replace one still in progress on this transport.
    checkReady();
    IncrementalSyncService$AsyncClient$syncFriends_call method_call = new IncrementalSyncService$AsyncClient$syncFriends_call(request, resultHandler, this, ___protocolFactory, ___transport);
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
