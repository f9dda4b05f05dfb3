/*
 * Callback for history loading: onLoaded gets messages read from the database, onFailed reports a
 * failed request.
 */
package com.meltavex.mobile.android.network.talk.actions;

import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;

import java.util.List;

public interface IGetHistoryMessage {
  /**
   * 历史消息请求失败
   */
  public void onFailed();
  /**
   * 历史消息载入完成
   *
   * msgList为数据库中取到的历史消息。
   */
  public void onLoaded(List<MessageHistory> msgList);
}
