package com.meltavex.mobile.android.network.talk.actions;

import com.meltavex.mobile.android.network.talk.db.MessageSource;

/**
 * 历史消息数据请求接口
 * <p/>
 * 单方的数据请求，这里的id为to_id 群的数据请求，这里的id为room_id
 */
public interface IObtainHistory {

  /**
   * 获取msg_key
   *
   * @return msg_key
   */
  public String getMaxMsgKey();

  /**
   * 是否有效，有效且本地消息足够时不再向服务器请求
   *
   * @return 是否有效
   */
  public boolean isValid();

  /**
   * 获取消息的来源
   */

  public MessageSource getSource();

  /**
   * 获取会话id
   */

  public String getId3();

}
