/*
 * Declares the blocking form of the service, which returns results directly and reports failures
 * as TException.
 */
package com.meltavex.xma;

import org.apache.thrift.TException;

public interface IncrementalSyncService$Iface {

  /**
   * 好友同步操作方法.
   * 
   * @param request 请求参数
   */
  public SyncFriendsResponse syncFriends(XMABaseRequest request) throws TException;

  /**
   * 测试连接是否连通.
   * 
   */
  public void ping() throws TException;

}
