/*
 * Enum singleton grouping message helpers around the local history table and XMPP
 * acknowledgements. Deleting a message rolls the conversation's max key back and refreshes
 * sessions. The two Ack builders produce delivery (dr) and read (rr) reports, and the read report
 * also clears the unread count. History loading runs on the DB event thread: it reads the database
 * first, falls back to an IQ request, then reads the database again. Static helpers need no
 * instance, while history loading goes through INSTANCE.
 */
package com.meltavex.mobile.android.network.talk.actions;

import android.text.TextUtils;

import com.meltavex.mobile.android.network.talk.TalkManager;
import com.meltavex.mobile.android.network.talk.actions.action.responsable.CommandMessage;
import com.meltavex.mobile.android.network.talk.actions.action.responsable.IqNodeMessage;
import com.meltavex.mobile.android.network.talk.actions.action.responsable.ObtainHistory;
import com.meltavex.mobile.android.network.talk.db.BaseTalkDao;
import com.meltavex.mobile.android.network.talk.db.GroupDao;
import com.meltavex.mobile.android.network.talk.db.MessageDirection;
import com.meltavex.mobile.android.network.talk.db.MessageSource;
import com.meltavex.mobile.android.network.talk.db.MessageStatus;
import com.meltavex.mobile.android.network.talk.db.SingleDao;
import com.meltavex.mobile.android.network.talk.db.module.Contact;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;
import com.meltavex.mobile.android.network.talk.db.module.Room;
import com.meltavex.mobile.android.network.talk.db.module.Session;
import com.meltavex.mobile.android.network.talk.db.orm.Model;
import com.meltavex.mobile.android.network.talk.db.orm.query.Update;
import com.meltavex.mobile.android.network.talk.eventhandler.SampleDBUIRequest;
import com.meltavex.mobile.android.network.talk.eventhandler.actions.DBEvent;
import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.node.Ack;
import com.meltavex.mobile.android.network.talk.xmpp.node.Iq;
import com.meltavex.mobile.android.network.talk.xmpp.node.Message;

import java.util.List;

/**
 * 消息相关工具类 消息删除\回执
 */
public enum MessageUtils{
  INSTANCE;

  /**
   * 删除一条消息，若它是该会话的最大消息，则更新联系人或群的最大消息key及数据库中的msg_key，并刷新session
   *
   * @param msgHistory 被删除的消息
   */
  public static void deleteMessage(MessageHistory msgHistory){
    // The row is deleted before the MAX query, so the new maximum excludes it.
    msgHistory.delete();
    // Highest key among this conversation's received messages and successfully sent ones; pending
    // or failed sends are ignored.
    long msgId = BaseTalkDao.queryLong("select MAX(msg_key) from history where to_id = ? and (direction = ? or (direction = ? and status = ?))",
        new String[]{msgHistory.toId, MessageDirection.RECV_FROM_SERVER.name(), MessageDirection.SEND_TO_SERVER.name(), MessageStatus.SEND_SUCCESS.name()});
    switch(msgHistory.source){
      case SINGLE:
        Contact contact = Model.load(Contact.class, "userid = ?", msgHistory.toId);
        if(contact != null){
          // Only deleting the conversation's newest message needs repair. With keys 5, 7 and 9 and
          // 9 deleted, msgId is 7, maxMsgId becomes the deleted message's lastMsgKey, and every
          // remaining row of this to_id with msg_key >= 9 is rewritten to 7.
          if(msgHistory.msgKey == contact.maxMsgId){ // 更新联系人case
            contact.maxMsgId = msgHistory.lastMsgKey;
            contact.save();
            new Update(MessageHistory.class).set("msg_key = ?", msgId).where
                ("msg_key >= ? and to_id = ?", msgHistory
                    .msgKey, msgHistory.toId)
                .execute();
          }
        }
        break;
      case GROUP:
        // Same repair for a group, looked up by room_id instead of userid.
        Room room = Model.load(Room.class, "room_id = ?", msgHistory.toId);
        if(room != null){
          if(msgHistory.msgKey == room.maxMsgId){
            room.maxMsgId = msgHistory.lastMsgKey;
            room.save();
            new Update(MessageHistory.class).set("msg_key = ?", msgId).where
                ("msg_key >= ? and to_id = ?", msgHistory
                    .msgKey, msgHistory.toId)
                .execute();
          }
        }
        break;
      default:
        // Other sources leave without touching keys or refreshing sessions.
        return;
    }
    // Runs for single and group chats even when no key was changed or no contact or room row
    // exists.
    Session.refreshSessionHistory();
  }

  /**
   * dr 回执
   */
  public static Ack getDeliveryReportNode(Message message){
    Ack ack = new Ack();
    // The sender's domain is reused for our own address, giving userId@domain.
    String from = message.getFromDomain();
    String userId = String.valueOf(TalkManager.INSTANCE.getUserId());
    ack.from = userId + "@" + from;
    // For our own message the report goes to its recipient and no chatType is set.
    if(message.getFromUserId().equals(userId)){
      // 自己发出的消息
      ack.to = message.to;
    }else{
      // A type starting with chat is a one-to-one message acknowledged back to its sender; any
      // other type is treated as a room message and acknowledged to message.to.
      if(message.type.startsWith("chat")){
        ack.to = message.from;
        ack.chatType = "chat";
      }else{
        ack.to = message.to;
        ack.chatType = "muc";
      }
    }
    ack.msgKey = message.msgKey;
    ack.type = "dr";
    return ack;
  }

  /**
   * rr回执
   *
   * @param source 所读消息source
   * @param fromId 所读消息fromId
   * @param r      回执的扩展标记，true对应"1"，false对应"0"
   */
  public static Ack getReadReportNode(MessageSource source, String fromId, boolean r){
    Ack ack = new Ack();
    // Starts as a bare user id; each branch below appends the host matching the chat kind.
    ack.from = String.valueOf(TalkManager.INSTANCE.getUserId());
    ack.to = fromId;
    ack.type = "rr";
    long maxKey = 0;
    switch(source){
      case GROUP:
        ack.chatType = "muc";
        ack.from = ack.from + "@" + TalkNamespace.MUC_HOST;
        ack.to = ack.to + "@" + TalkNamespace.MUC_HOST;
        Room room = Model.load(Room.class, "room_id=?", fromId);
        if(room != null){
          // Reading clears the local unread count before this Ack is even sent.
          room.unreadCount = 0;
          room.save();
          // The reported key is the larger of the confirmed and pending keys: max 120 and pending
          // 125 give 125. With no room row it stays 0.
          maxKey = Math.max(room.maxMsgId, room.pendingMsgId);
        }
        break;
      case SINGLE:
      // Every source other than GROUP is reported as a single chat.
      default:
        ack.chatType = "chat";
        ack.from = ack.from + "@" + TalkNamespace.TALK_HOST;
        ack.to = ack.to + "@" + TalkNamespace.TALK_HOST;
        Contact contact = Model.load(Contact.class, "userid=?", fromId);
        if(contact != null){
          contact.unreadCount = 0;
          contact.save();
          maxKey = Math.max(contact.maxMsgId, contact.pendingMaxMsgId);
        }
        break;
    }
    ack.msgKey = String.valueOf(maxKey);
    ack.extFlag = r ? "1" : "0";
    return ack;
  }

  /**
   * Runs on the DB event thread. The listener may be null, and every callback checks it; results
   * reach the caller only through the listener, never through onDbOperationFinishInUI.
   */
  public final void getHistoryMessage(final IObtainHistory history, final int count, final IGetHistoryMessage listener, final int fromKey){
    DBEvent.post(new SampleDBUIRequest(){
      @Override
      public void dbOperation(){
        //先从数据库中取历史
        List<MessageHistory> hists = null;
        switch(history.getSource()){
          case SINGLE:
            // Single-chat ids must parse as a long, or NumberFormatException is thrown.
            hists = SingleDao.getHistoryMessages(Long.parseLong(history.getId3()), count, fromKey);
            break;
          case GROUP:
          default:
            hists = GroupDao.getRoomMessagesFrom(Model.load(Room.class, "room_id = ?", history.getId3()), count, fromKey);
            break;
        }
        // The server is asked when the database has fewer than count rows (12 found when 20 were
        // requested, for example) or when the caller marks its local data as not valid.
        if(hists.size() < count || !history.isValid()){
          Iq iq = ObtainHistory.newRequest(history, 15);
          new IqNodeMessage(iq, new ObtainHistory(){
            @Override
            public final void onHandled(){
              // After the response is handled, the same local query is repeated, and that list,
              // not the server payload, goes to onLoaded.
              List<MessageHistory> hists = null;
              switch(history.getSource()){
                case SINGLE:
                  hists = SingleDao.getHistoryMessages(Long.parseLong(history.getId3()), count, fromKey);
                  break;
                case GROUP:
                default:
                  hists = GroupDao.getRoomMessagesFrom(Model.load(Room.class, "room_id = ?", history
                      .getId3()), count, fromKey);
                  break;
              }
              if(listener != null){
                listener.onLoaded(hists);
              }
            }

            @Override
            public void onError(XMPPNode node){
              if(listener != null){
                listener.onFailed();
              }
            }
          }){
            @Override
            public void onStatusChanged(int status){
              // Status 3 or 5 reports failure; other status values only reach the superclass.
              super.onStatusChanged(status);
              // 状态3、5时回调失败
              switch(status){
                case 3:
                case 5:
                  if(listener != null){
                    listener.onFailed();
                  }
                  break;
              }
            }
          }.send();
        }else{
          // Enough valid local rows: they are delivered without a network request.
          if(listener != null){
            listener.onLoaded(hists);
          }
        }
      }

      @Override
      public void onDbOperationFinishInUI(){

      }
    });
  }

  /**
   * 获取历史消息
   *
   * @param source 消息来源
   * @param id     会话id
   * @param count  多少条
   */
  public final void getHistoryMessage(final MessageSource source, final String id, final int count){
    // Fire-and-forget fetch: the maximum long as key, isValid false so the server is always asked,
    // fromKey 0, and no listener, so the loaded list is dropped.
    getHistoryMessage(new IObtainHistory(){
      @Override
      public final String getMaxMsgKey(){
        return "9223372036854775807";
      }

      @Override
      public final boolean isValid(){
        return false;
      }

      @Override
      public final MessageSource getSource(){
        return source;
      }

      @Override
      public final String getId3(){
        return id;
      }
    }, count, null, 0);
  }

  /**
   * @param userId      接收方
   * @param commandName 命令名称，为空时不发送
   * @param argvs       参数
   */
  public static void sendCommendRequest(String userId, String commandName, String argvs){
    // TextUtils.isEmpty also covers null, so a missing command name sends nothing.
    if(!TextUtils.isEmpty(commandName)){
      Iq iq = CommandMessage.buildCommandIq(userId, commandName, argvs);
      new IqNodeMessage(iq, new CommandMessage()).send();
    }
  }
}
