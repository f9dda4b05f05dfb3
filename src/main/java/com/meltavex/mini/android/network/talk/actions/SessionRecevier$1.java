/*
 * Database job for a session broadcast. When the session is shown, it looks up or adds its
 * OpenedSession. On the first showing since the last reset, it asks the server for newer messages
 * if the session already has confirmed local ones. It then counts the showing and copies it into
 * the shared currentSession. When the session is hidden, only currentSession's id is touched.
 */
package com.meltavex.mini.android.network.talk.actions;

import android.content.Intent;

import com.meltavex.mini.android.network.talk.actions.action.message.BaseSendAction;
import com.meltavex.mini.android.network.talk.actions.action.message.IGetLocalMsgInfo;
import com.meltavex.mini.android.network.talk.actions.action.message.MessageProcessorImpl;
import com.meltavex.mini.android.network.talk.actions.action.responsable.IqNodeMessage;
import com.meltavex.mini.android.network.talk.actions.action.responsable.ObtainMessage;
import com.meltavex.mini.android.network.talk.db.BaseTalkDao;
import com.meltavex.mini.android.network.talk.db.MessageDirection;
import com.meltavex.mini.android.network.talk.db.MessageSource;
import com.meltavex.mini.android.network.talk.db.MessageStatus;
import com.meltavex.mini.android.network.talk.db.MessageType;
import com.meltavex.mini.android.network.talk.eventhandler.SampleDBUIRequest;
import com.meltavex.mini.android.network.talk.utils.L;
import com.meltavex.mini.android.network.talk.utils.T;
import com.meltavex.mini.android.network.talk.xmpp.node.Iq;

final class SessionRecevier$1 extends SampleDBUIRequest
{
  private SessionRecevier receiver;
  private Intent intent;

  SessionRecevier$1(SessionRecevier receiver, Intent intent)
  {
    super();
    this.intent = intent;
  }

  @Override
  public final void dbOperation()
  {
    String sessionId = this.intent.getStringExtra("session_id");
    // valueOf throws IllegalArgumentException if the extra does not name a MessageSource constant.
    MessageSource source = MessageSource.valueOf(this.intent.getStringExtra("session_type"));
    // A missing shown extra counts as shown.
    Boolean shown = Boolean.valueOf(this.intent.getBooleanExtra("session_shown", true));
    L.log("OpenedSession receiver onRecv(id:%s, type:%s, isShow:%b)", sessionId, source.name(), shown);
    if (shown.booleanValue())
    {
      OpenedSession session = SessionRecevier.obtainSession(sessionId, source);
      // First time the session is opened since the last connection
      if (session.openCount == 0)
      {
        L.log("第一次进入(sessionId = %s, type = %s)", sessionId, source.name());
        IGetLocalMsgInfo localInfo;
        MessageSource infoSource;
        // GROUP uses the room info provider; every other source is handled as a one-to-one
        // contact.
        switch (source)
        {
        case GROUP:
          localInfo = BaseSendAction.roomLocalInfo;
          infoSource = MessageSource.GROUP;
          break;
        default:
          localInfo = BaseSendAction.contactLocalInfo;
          infoSource = MessageSource.SINGLE;
          break;
        }
        // Session ids must be numeric here, or parseLong throws NumberFormatException.
        long targetId = Long.parseLong(sessionId);
        // Counts the session's non-INFO messages that were received or successfully sent; a
        // session with none skips the server fetch.
        long msgCount = BaseTalkDao.queryLong("select COUNT(*) from history where to_id = ? and msg_source = ? and type <> ? and ((direction = ? and status = ?) or direction = ?)", new String[] { sessionId, source.name(), MessageType.INFO.name(), MessageDirection.SEND_TO_SERVER.name(), MessageStatus.SEND_SUCCESS.name(), MessageDirection.RECV_FROM_SERVER.name() });
        T.log("session msg count :%d", Long.valueOf(msgCount));
        // No fetch is sent while one for the same target is already in progress.
        if ((!MessageProcessorImpl.isObtaining(infoSource, targetId)) && (msgCount > 0L))
        {
          Iq iq = ObtainMessage.buildMessageIq(source, targetId, localInfo.getMaxMsgId(targetId));
          new IqNodeMessage(iq, new SessionRecevier$1$1(this, targetId, source, false, source, targetId)).send();
        }
      }
      // Example: the first showing finds 0, fetches and stores 1; the second showing skips the
      // fetch and stores 2; after a connection_success reset, the count is back to 0.
      session.openCount = (1 + session.openCount);
      SessionRecevier.currentSession.id = sessionId;
      SessionRecevier.currentSession.source = source;
      SessionRecevier.currentSession.openCount = session.openCount;
    }
    else
    {
      // openCount is left as it was; clearing the id alone makes isSessionOpened false for any
      // non-empty id.
      SessionRecevier.currentSession.id = "";
    }
  }

  @Override
  public void onDbOperationFinishInUI()
  {
  }
}
