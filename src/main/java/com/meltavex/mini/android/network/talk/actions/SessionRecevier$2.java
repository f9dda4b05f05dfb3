/*
 * Database job run after a connection_success broadcast. It sets openCount to 0 on every tracked
 * session, so each one's next showing fetches messages again.
 */
package com.meltavex.mini.android.network.talk.actions;

import com.meltavex.mini.android.network.talk.eventhandler.SampleDBUIRequest;

import java.util.Iterator;

final class SessionRecevier$2 extends SampleDBUIRequest
{
  private SessionRecevier receiver;

  SessionRecevier$2(SessionRecevier receiver)
  {
  }

  // After reconnecting every session counts as not yet opened
  @Override
  public final void dbOperation()
  {
    // currentSession is not in this list and keeps its own count.
    Iterator<OpenedSession> iterator = SessionRecevier.openedSessions.iterator();
    while (iterator.hasNext())
      iterator.next().openCount = 0;
  }

  @Override
  public void onDbOperationFinishInUI()
  {
  }
}
