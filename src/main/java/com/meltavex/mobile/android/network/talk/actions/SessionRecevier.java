/*
 * Tracks which chat screen is showing by broadcasting enter and exit intents and handling them on
 * the DB event thread. On the first entry into a session it counts the local confirmed messages.
 * If any exist and no download is running, it requests newer messages from the server, starting
 * from the stored max key. Entry counts live in openedSessions and are mirrored into
 * currentSession, which isSessionOpen reads; a connection_success broadcast zeroes every count so
 * the next entry syncs again.
 */
package com.meltavex.mobile.android.network.talk.actions;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meltavex.mobile.android.network.talk.TalkManager;
import com.meltavex.mobile.android.network.talk.actions.action.message.BaseSendAction;
import com.meltavex.mobile.android.network.talk.actions.action.message.IGetLocalMsgInfo;
import com.meltavex.mobile.android.network.talk.actions.action.message.MessageProcessorImpl;
import com.meltavex.mobile.android.network.talk.actions.action.responsable.IqNodeMessage;
import com.meltavex.mobile.android.network.talk.actions.action.responsable.ObtainMessage;
import com.meltavex.mobile.android.network.talk.actions.action.message.ObtainMessageImpl;
import com.meltavex.mobile.android.network.talk.db.BaseTalkDao;
import com.meltavex.mobile.android.network.talk.db.MessageDirection;
import com.meltavex.mobile.android.network.talk.db.MessageSource;
import com.meltavex.mobile.android.network.talk.db.MessageStatus;
import com.meltavex.mobile.android.network.talk.db.MessageType;
import com.meltavex.mobile.android.network.talk.eventhandler.SampleDBUIRequest;
import com.meltavex.mobile.android.network.talk.eventhandler.actions.DBEvent;
import com.meltavex.mobile.android.network.talk.utils.L;
import com.meltavex.mobile.android.network.talk.utils.T;
import com.meltavex.mobile.android.network.talk.xmpp.node.Iq;
import com.meltavex.mobile.android.network.talk.xmpp.node.Message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SessionRecevier extends BroadcastReceiver{

  public static final String SESSION_ACTION = "com.meltavex.mobile.android.talk.SESSION";
  /**
   * The receiver checks against this same value, so sender and receiver agree on the action.
   */
  private static String ACTION = SESSION_ACTION;
  private static String SESSION_ID = "session_id";
  private static String SESSION_TYPE = "session_type";

  /**
   * 是否要显示该session , true为进入，false为退出
   */
  private static String SESSION_SHOWN = "session_shown";

  /**
   * 当前打开的Session
   */
  public static final OpenedSession currentSession = new OpenedSession();

  /**
   * 所有打开过的Session列表
   * <p/>
   * id + source作为联合主键
   */
  public final static List<OpenedSession> openedSessions = Collections.synchronizedList(new
          ArrayList<OpenedSession>());

  public static void sendSessionBroadcast(String sessionId, MessageSource source, boolean
          isShow){
    Intent intent = new Intent(ACTION);
    intent.putExtra(SESSION_ID, sessionId);
    // The source travels as its enum name and is restored with valueOf on receipt.
    intent.putExtra(SESSION_TYPE, source.name());
    intent.putExtra(SESSION_SHOWN, isShow);
    TalkManager.INSTANCE.getContext().sendBroadcast(intent);
  }

  /**
   * 是否是这个source的Session打开了
   */
  public static boolean isSessionOpen(String id, MessageSource source){
    // True only while this id and source are current and have been entered at least once; after an
    // exit the id is empty, so this returns false.
    return currentSession.id.equals(id) && currentSession.source.equals(source) && currentSession.openCount > 0;
  }

  /**
   * 根据某个id和source从 {@link #openedSessions} 中找到对应的OpenedSession
   */
  private static OpenedSession findOrCreateSession(String id, MessageSource source){
    // Linear scan matching on id and enum identity; a miss appends a new entry, so repeated
    // lookups return that same entry.
    for(OpenedSession session : openedSessions){
      if(session.id.equals(id) && session.source == source){
        return session;
      }
    }

    /**
     * 创建这个session
     */
    OpenedSession session = new OpenedSession(id, source);
    openedSessions.add(session);
    return session;
  }

  @Override
  public void onReceive(final Context context, final Intent intent){
    if(ACTION.equals(intent.getAction())){
      DBEvent.post(new SampleDBUIRequest(){
        @Override
        public void dbOperation(){
          String id = intent.getStringExtra(SESSION_ID);
          // valueOf throws if the extra is absent or is not a MessageSource name.
          MessageSource Source = MessageSource.valueOf(intent.getStringExtra(SESSION_TYPE));
          // A missing shown flag counts as entering.
          Boolean isShow = intent.getBooleanExtra(SESSION_SHOWN, true);
          L.logInfo("OpenedSession receiver onRecv(id:%s, type:%s, isShow:%b)", id, Source.name(), isShow);
          if(isShow){
            // 显示该Session的情况下
            OpenedSession session = findOrCreateSession(id, Source);
            // An openCount of 0 means the first entry since the entry was created or since the
            // last connection_success reset.
            if(session.openCount == 0){
              // 第一次打开这个Session
              L.logInfo("第一次进入(sessionId = %s, type = %s)", id, Source.name());
              MessageSource messageSource;
              IGetLocalMsgInfo msgInfo;
              switch(Source){
                case GROUP:
                  messageSource = MessageSource.GROUP;
                  msgInfo = BaseSendAction.groupMsgInfo;
                  break;
                default:
                  messageSource = MessageSource.SINGLE;
                  msgInfo = BaseSendAction.singleMsgInfo;
              }
              // Session ids must be numeric here.
              long lId = Long.parseLong(id);
              // 查看本地session 消息数目
              long localMsgCount = BaseTalkDao.queryLong("select COUNT(*) from history where to_id = ? " +
                  "and msg_source = ? " +
                  "and type <> ? " +
                  "and ((direction = ? and status = ?) or direction = ?)", new String[]{id, Source.name(), MessageType.INFO.name(), MessageDirection
                  .SEND_TO_SERVER.name(), MessageStatus.SEND_SUCCESS.name(), MessageDirection.RECV_FROM_SERVER.name()});
              T.logInfo("session msg count :%d", localMsgCount);
              // The count covers received messages and successful sends, excluding INFO rows. The
              // sync runs only if that count is above zero and no download is running for this
              // source and id, so a first visit to an empty conversation sends nothing.
              if(!MessageProcessorImpl.isDownloading(messageSource, lId) && localMsgCount > 0){
                // Asks for messages after the highest key that the send action's local info holds
                // for this id.
                Iq iq = ObtainMessage.newRequest(Source, lId, msgInfo.getMaxMsgId(lId));
                new IqNodeMessage(iq, new ObtainMessageImpl(lId, Source, false){
                  @Override
                  public final void onMessagesObtained(List<Message> list){
                    // The base handling runs first, then TalkManager is told this conversation
                    // changed.
                    super.onMessagesObtained(list);
                    TalkManager.INSTANCE.onUpdate(Source, lId);
                  }
                }).send();
              }
            }
            // Counted on every entry and never lowered on exit here; only connection_success
            // resets it.
            session.openCount++;
            currentSession.id = id;
            currentSession.source = Source;
            // currentSession is a separate object holding a copy of the count, not the list entry
            // itself.
            currentSession.openCount = session.openCount;
          }else{
            // Exit only clears the id; source and count keep their last values.
            currentSession.id = "";
          }
        }

        @Override
        public void onDbOperationFinishInUI(){

        }
      });
    }else if("connection_success".equals(intent.getAction())){
      DBEvent.post(new SampleDBUIRequest(){
        @Override
        public void dbOperation(){
          // Zeroing the counts makes the next entry into each session trigger the server sync
          // again.
          for(OpenedSession session : openedSessions){
            session.openCount = 0;
          }
        }

        @Override
        public void onDbOperationFinishInUI(){

        }
      });
    }
  }
}
