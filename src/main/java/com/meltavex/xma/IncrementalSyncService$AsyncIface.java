/*
 * Declares the non-blocking form of the service: each method takes a callback where the blocking
 * form returns a value.
 */
package com.meltavex.xma;

import org.apache.thrift.TException;
import org.apache.thrift.async.AsyncMethodCallback;

public interface IncrementalSyncService$AsyncIface {

  /**
   * 好友同步操作方法.
   * 
   * @param request 请求参数
   */
  public void syncFriends(XMABaseRequest request, AsyncMethodCallback resultHandler) throws TException;

  /**
   * 测试连接是否连通.
   * 
   */
  public void ping(AsyncMethodCallback resultHandler) throws TException;

}
