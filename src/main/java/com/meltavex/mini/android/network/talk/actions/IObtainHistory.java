/*
 * Describes whose history to fetch, namely its source, session id and message key, and whether
 * local rows alone may answer the request.
 */
package com.meltavex.mini.android.network.talk.actions;

import com.meltavex.mini.android.network.talk.db.MessageSource;

public abstract interface IObtainHistory
{
  public abstract String getMsgkey();

  public abstract String getSessionId();

  public abstract MessageSource getSource();

  public abstract boolean isValid();
}
