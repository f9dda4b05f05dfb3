/*
 * Callback for history requests: MessageUtils hands it the session's local rows on success, or
 * calls onLoadFailed when the server request fails.
 */
package com.meltavex.mini.android.network.talk.actions;

import com.meltavex.mini.android.network.talk.db.module.MessageHistory;

import java.util.List;

public abstract interface IGetHistoryMessage
{
  public abstract void onHistoryLoaded(List<MessageHistory> histories);

  public abstract void onLoadFailed();
}
