/*
 * Makes blocking IncrementalSyncService calls. Each public call sends its arguments through
 * send_*, then waits in recv_* for the reply on the input protocol, so the two halves must run in
 * that order on one connection. The asynchronous call objects also call the recv_* methods to
 * decode replies they have already buffered.
 */
package com.meltavex.xma;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;
import org.apache.thrift.TServiceClient;
import org.apache.thrift.protocol.TProtocol;

public class IncrementalSyncService$Client extends TServiceClient implements IncrementalSyncService$Iface {
  public IncrementalSyncService$Client(TProtocol prot)
  {
    // Passes the same protocol as both input and output.
    super(prot, prot);
  }

  public IncrementalSyncService$Client(TProtocol iprot, TProtocol oprot) {
    super(iprot, oprot);
  }

  @Override
  public final SyncFriendsResponse syncFriends(XMABaseRequest request) throws TException
  {
    send_syncFriends(request);
    return recv_syncFriends();
  }

  private void send_syncFriends(XMABaseRequest request) throws TException
  {
    IncrementalSyncService$syncFriends_args args = new IncrementalSyncService$syncFriends_args();
    args.setRequest(request);
    // sendBase writes a CALL message named syncFriends around the args struct and flushes the
    // output.
    sendBase("syncFriends", args);
  }

  public final SyncFriendsResponse recv_syncFriends() throws TException
  {
    IncrementalSyncService$syncFriends_result result = new IncrementalSyncService$syncFriends_result();
    // receiveBase throws TApplicationException when the server answered with an exception message
    // rather than a reply.
    receiveBase(result, "syncFriends");
    if (result.isSetSuccess()) {
      return result.success;
    }
    // A reply struct whose success field is absent, for example one the server wrote with a null
    // success, lands here, because the service declares no other outcome.
    throw new TApplicationException(TApplicationException.MISSING_RESULT, "syncFriends failed: unknown result");
  }

  @Override
  public final void ping() throws TException
  {
    send_ping();
    recv_ping();
  }

  private void send_ping() throws TException
  {
    IncrementalSyncService$ping_args args = new IncrementalSyncService$ping_args();
    sendBase("ping", args);
  }

  public final void recv_ping() throws TException
  {
    IncrementalSyncService$ping_result result = new IncrementalSyncService$ping_result();
    // ping_result has no fields, so a normal return only confirms that a well-formed reply
    // arrived.
    receiveBase(result, "ping");
  }

}
