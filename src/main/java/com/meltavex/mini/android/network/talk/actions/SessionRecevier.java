/*
 * Tracks which chat session is on screen. sendSessionBroadcast announces a session being shown or
 * hidden, and onReceive hands that broadcast, or a connection_success broadcast, to a DBEvent job.
 * Those jobs update openedSessions, which holds one entry per id and source pair, and the shared
 * currentSession that isSessionOpened reads.
 */
package com.meltavex.mini.android.network.talk.actions;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meltavex.mini.android.network.talk.TalkManager;
import com.meltavex.mini.android.network.talk.db.MessageSource;
import com.meltavex.mini.android.network.talk.eventhandler.actions.DBEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class SessionRecevier extends BroadcastReceiver
{
  private static String ACTION;
  private static String SESSION_ID;
  private static String SESSION_TYPE;
  private static String SESSION_SHOWN;
  public static final OpenedSession currentSession = new OpenedSession();
  /**
   * Synchronized list shared with the DBEvent jobs; entries are only ever added here, never
   * removed.
   */
  public static final List<OpenedSession> openedSessions = Collections.synchronizedList(new ArrayList());

  static
  {
    ACTION = "com.meltavex.mini.android.talk.SESSION";
    SESSION_ID = "session_id";
    SESSION_TYPE = "session_type";
    SESSION_SHOWN = "session_shown";
  }

  public static void sendSessionBroadcast(String sessionId, MessageSource source, boolean shown)
  {
    Intent intent = new Intent(ACTION);
    intent.putExtra(SESSION_ID, sessionId);
    // The source travels as its enum name and is read back with MessageSource.valueOf.
    intent.putExtra(SESSION_TYPE, source.name());
    intent.putExtra(SESSION_SHOWN, shown);
    TalkManager.INSTANCE.getContext().sendBroadcast(intent);
  }

  /**
   * Same lookup as obtainSession.
   */
  private static OpenedSession getOrCreateSession(String sessionId, MessageSource source)
  {
    Iterator<OpenedSession> iterator = openedSessions.iterator();
    OpenedSession session;
    while (iterator.hasNext())
    {
      session = iterator.next();
      if ((session.id.equals(sessionId)) && (session.source == source))
        return session;
    }
    session = new OpenedSession(sessionId, source);
    openedSessions.add(session);
    return session;
  }

  /**
   * Returns the entry matching both id and source, appending a new one with openCount 0 when none
   * exists; the same id under another source is a separate entry.
   */
  static OpenedSession obtainSession(String sessionId, MessageSource source)
  {
    Iterator<OpenedSession> iterator = openedSessions.iterator();
    OpenedSession session;
    while (iterator.hasNext())
    {
      session = iterator.next();
      if ((session.id.equals(sessionId)) && (session.source == source))
        return session;
    }
    session = new OpenedSession(sessionId, source);
    openedSessions.add(session);
    return session;
  }

  public static boolean isSessionOpened(String sessionId, MessageSource source)
  {
    // True only while the last shown session has this id and source and has been counted at least
    // once.
    return (currentSession.id.equals(sessionId)) && (currentSession.source.equals(source)) && (currentSession.openCount > 0);
  }

  @Override
  public void onReceive(Context context, Intent intent)
  {
    // Intents with any other action are ignored.
    if (ACTION.equals(intent.getAction()))
      DBEvent.sendDbRequest(new SessionRecevier$1(this, intent));
    else if ("connection_success".equals(intent.getAction()))
      DBEvent.sendDbRequest(new SessionRecevier$2(this));
  }
}
