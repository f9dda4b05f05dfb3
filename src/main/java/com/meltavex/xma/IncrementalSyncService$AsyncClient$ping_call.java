/*
 * Represents one in-flight asynchronous ping. The client manager calls write_args to frame the
 * request and sends it. Because the constructor registers the call as two-way, the manager then
 * reads a response frame. getResult decodes that buffered frame once the state has reached
 * RESPONSE_READ.
 */
package com.meltavex.xma;

import org.apache.thrift.TException;
import org.apache.thrift.async.AsyncMethodCallback;
import org.apache.thrift.async.TAsyncClient;
import org.apache.thrift.async.TAsyncMethodCall;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TMessageType;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolFactory;
import org.apache.thrift.transport.TMemoryInputTransport;
import org.apache.thrift.transport.TNonblockingTransport;

public class IncrementalSyncService$AsyncClient$ping_call extends TAsyncMethodCall {
  public IncrementalSyncService$AsyncClient$ping_call(AsyncMethodCallback resultHandler, TAsyncClient client, TProtocolFactory protocolFactory, TNonblockingTransport transport) {
    super(client, protocolFactory, transport, resultHandler, false);
  }

  @Override
  public final void write_args(TProtocol prot) throws TException {
    // The message carries the method name the server dispatches on and sequence id 0. The args
    // struct that follows has no fields.
    prot.writeMessageBegin(new TMessage("ping", TMessageType.CALL, 0));
    IncrementalSyncService$ping_args args = new IncrementalSyncService$ping_args();
    args.write(prot);
    prot.writeMessageEnd();
  }

  private void getResult() throws TException {
    // Until the whole reply frame is buffered there is nothing to decode, so any earlier state is
    // rejected.
    if (getState() != TAsyncMethodCall.State.RESPONSE_READ) {
      throw new IllegalStateException("Method call not finished!");
    }
    // Replays the buffered reply through a synchronous client, so recv_ping's handling applies
    // unchanged, such as rethrowing an exception message sent by the server.
    TMemoryInputTransport memoryTransport = new TMemoryInputTransport(getFrameBuffer().array());
    TProtocol prot = client.getProtocolFactory().getProtocol(memoryTransport);
    (new IncrementalSyncService$Client(prot)).recv_ping();
  }
}
