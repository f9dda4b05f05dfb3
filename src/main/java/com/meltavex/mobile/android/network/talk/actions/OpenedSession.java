/*
 * Mutable entry for one chat session, keyed by id and source, that counts how many times it was
 * entered; the defaults give an empty id and the single source. toString includes the private
 * download flag.
 */
package com.meltavex.mobile.android.network.talk.actions;

import com.meltavex.mobile.android.network.talk.db.MessageSource;

public class OpenedSession {

  public String id = "";

  public MessageSource source = MessageSource.SINGLE;

  /**
   * 这个Session打开的个数
   */
  public int openCount = 0;

  /**
   * 这个session是否在拉取历史消息
   */
  private volatile boolean isDownloading = false;

  public OpenedSession(){
  }

  public OpenedSession(String id, MessageSource source){
    this();
    this.id = id;
    this.source = source;
  }

  @Override
  public String toString(){
    return "OpenedSession{" +
        "id='" + id + '\'' +
        ", source=" + source +
        ", openCount=" + openCount +
        ", isDownloading=" + isDownloading +
        '}';
  }
}
