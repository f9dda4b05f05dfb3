/*
 * Mutable record of one chat session kept by SessionRecevier: its id, its source, and how many
 * times it was shown since the last reset.
 */
package com.meltavex.mini.android.network.talk.actions;

import com.meltavex.mini.android.network.talk.db.MessageSource;

public class OpenedSession
{
  public String id;
  public int openCount;
  public MessageSource source;
  private volatile boolean isDownloading;

  /**
   * Defaults are an empty id, SINGLE and zero opens, a state that isSessionOpened treats as
   * closed.
   */
  public OpenedSession()
  {
    this.id = "";
    this.source = MessageSource.SINGLE;
    this.openCount = 0;
    this.isDownloading = false;
  }

  public OpenedSession(String id, MessageSource source)
  {
    this();
    this.id = id;
    this.source = source;
  }

  @Override
  public String toString()
  {
    return "OpenedSession{id='" + this.id + '\'' + ", source=" + this.source + ", openCount=" + this.openCount + ", isDownloading=" + this.isDownloading + '}';
  }
}
