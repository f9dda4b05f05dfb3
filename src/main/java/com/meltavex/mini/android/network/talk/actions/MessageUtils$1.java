/*
 * Fixed history request used by MessageUtils.getHistoryMessage(source, sessionId, count). It keeps
 * the given source and session id and returns a constant key.
 */
package com.meltavex.mini.android.network.talk.actions;

import com.meltavex.mini.android.network.talk.db.MessageSource;

final class MessageUtils$1 implements IObtainHistory
{
  private MessageUtils utils;
  private MessageSource source;
  private String sessionId;

  MessageUtils$1(MessageUtils utils, MessageSource source, String sessionId)
  {
    this.source = source;
    this.sessionId = sessionId;
  }

  @Override
  public final String getMsgkey()
  {
    // The key is the decimal text of Long.MAX_VALUE, the largest long.
    return "9223372036854775807";
  }

  @Override
  public final String getSessionId()
  {
    return this.sessionId;
  }

  @Override
  public final MessageSource getSource()
  {
    return this.source;
  }

  /**
   * Always false, so MessageUtils$2 never answers this request from local rows and always asks the
   * server.
   */
  @Override
  public final boolean isValid()
  {
    return false;
  }
}
