/*
 * Carries one asynchronous syncFriends request from the client to the client manager. The
 * constructor holds the request until the manager calls write_args, which wraps it in the args
 * struct and frames it. After the reply frame has been read, getResult decodes it into a
 * SyncFriendsResponse by reusing the synchronous client's receive path.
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

public class IncrementalSyncService$AsyncClient$syncFriends_call extends TAsyncMethodCall {
  private XMABaseRequest request;

  public IncrementalSyncService$AsyncClient$syncFriends_call(XMABaseRequest request, AsyncMethodCallback resultHandler, TAsyncClient client, TProtocolFactory protocolFactory, TNonblockingTransport transport) {
    super(client, protocolFactory, transport, resultHandler, false);
    this.request = request;
  }

  @Override
  public final void write_args(TProtocol prot) throws TException {
    prot.writeMessageBegin(new TMessage("syncFriends", TMessageType.CALL, 0));
    IncrementalSyncService$syncFriends_args args = new IncrementalSyncService$syncFriends_args();
    // A null request leaves the field unset, so the standard scheme writes an args struct with no
    // request field at all.
    args.setRequest(request);
    args.write(prot);
    prot.writeMessageEnd();
  }

  private SyncFriendsResponse getResult() throws TException {
    // Decoding needs the complete reply frame, so any state before RESPONSE_READ throws instead.
    if (getState() != TAsyncMethodCall.State.RESPONSE_READ) {
      throw new java.lang.IllegalStateException("Method call not finished!");
    }
    TMemoryInputTransport memoryTransport = new TMemoryInputTransport(getFrameBuffer().array());
    TProtocol prot = client.getProtocolFactory().getProtocol(memoryTransport);
    // recv_syncFriends throws TApplicationException with MISSING_RESULT when the decoded reply has
    // no success value.
    return (new IncrementalSyncService$Client(prot)).recv_syncFriends();
  }
}
