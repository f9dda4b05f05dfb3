/*
 * Message helpers reached statically or through the single INSTANCE. They delete a message and
 * repair its session's keys, build delivery and read acks, send command IQs and start history
 * loads. History loads are queued with DBEvent and continue in MessageUtils$2. deleteMessage and
 * getReadReportNode read and write the ORM models directly in the calling thread.
 */
package com.meltavex.mini.android.network.talk.actions;

import android.text.TextUtils;

import com.meltavex.mini.android.network.talk.TalkManager;
import com.meltavex.mini.android.network.talk.actions.action.responsable.CommandMessage;
import com.meltavex.mini.android.network.talk.actions.action.responsable.IqNodeMessage;
import com.meltavex.mini.android.network.talk.db.BaseTalkDao;
import com.meltavex.mini.android.network.talk.db.MessageDirection;
import com.meltavex.mini.android.network.talk.db.MessageSource;
import com.meltavex.mini.android.network.talk.db.MessageStatus;
import com.meltavex.mini.android.network.talk.db.module.Contact;
import com.meltavex.mini.android.network.talk.db.module.MessageHistory;
import com.meltavex.mini.android.network.talk.db.module.Room;
import com.meltavex.mini.android.network.talk.db.module.Session;
import com.meltavex.mini.android.network.talk.db.orm.Model;
import com.meltavex.mini.android.network.talk.db.orm.query.Update;
import com.meltavex.mini.android.network.talk.eventhandler.actions.DBEvent;
import com.meltavex.mini.android.network.talk.xmpp.node.Ack;
import com.meltavex.mini.android.network.talk.xmpp.node.Message;

public enum MessageUtils
{
  INSTANCE;

  /**
   * Removes the row, then, when it held the newest key of its contact or room, moves that
   * session's max key back and re-keys later rows. Example: with maxMsgId 15, deleting key 15
   * whose lastMsgKey is 12 sets maxMsgId to 12, and every row in that session with key 15 or above
   * gets the highest key still confirmed.
   */
  public static void deleteMessage(MessageHistory history)
  {
    history.delete();
    // Runs after the delete, so the deleted row is not counted; only received messages and
    // successfully sent ones count as confirmed keys.
    long maxConsistentMsgKey = BaseTalkDao.queryLong("select MAX(msg_key) from history where to_id = ? and (direction = ? or (direction = ? and status = ?))", new String[] { history.sessionId, MessageDirection.RECV_FROM_SERVER.name(), MessageDirection.SEND_TO_SERVER.name(), MessageStatus.SEND_SUCCESS.name() });
    switch (history.source)
    {
    case SINGLE:
    {
      Contact contact = Model.load(Contact.class, "userid = ?", history.sessionId);
      // When the newest message is deleted, the session falls back to the previous key
      if ((contact != null) && (history.msgKey == contact.maxMsgId.longValue()))
      {
        contact.maxMsgId = history.lastMsgKey;
        contact.save();
        // Rows at or above the deleted key take the confirmed maximum instead.
        new Update(MessageHistory.class).set("msg_key = ?", Long.valueOf(maxConsistentMsgKey)).where("msg_key >= ? and to_id = ?", Long.valueOf(history.msgKey), history.sessionId).execute();
      }
      break;
    }
    case GROUP:
    {
      Room room = Model.load(Room.class, "room_id = ?", history.sessionId);
      if ((room != null) && (history.msgKey == room.maxMsgId.longValue()))
      {
        room.maxMsgId = history.lastMsgKey;
        room.save();
        new Update(MessageHistory.class).set("msg_key = ?", Long.valueOf(maxConsistentMsgKey)).where("msg_key >= ? and to_id = ?", Long.valueOf(history.msgKey), history.sessionId).execute();
      }
      break;
    }
    default:
      // Other sources return here, skipping the session reload below.
      return;
    }
    Session.reloadMessageHistory();
  }

  /**
   * Builds the delivery-report ack (type dr) for a message, sent from the current user at the
   * sender's domain. Example: user 42 receiving a chat-type message from someone else gets from
   * 42@domain, to set to the message's from, and chatType chat.
   */
  public static Ack getDeliveryReportNode(Message message)
  {
    Ack ack = new Ack();
    String fromDomain = message.getFromDomain();
    String userId = String.valueOf(TalkManager.INSTANCE.getUserId());
    ack.from = (userId + "@" + fromDomain);
    // A message whose sender id is the current user keeps its own to address and gets no chatType.
    if (message.getFromId().equals(userId))
    {
      ack.to = message.to;
    }
    else if (message.type.startsWith("chat"))
    {
      ack.to = message.from;
      ack.chatType = "chat";
    }
    else
    {
      // Any type not starting with chat is treated as a group message and acknowledged to its to
      // address as muc.
      ack.to = message.to;
      ack.chatType = "muc";
    }
    ack.msgkey = message.msgkey;
    ack.type = "dr";
    return ack;
  }

  /**
   * Builds the read-report ack (type rr) for a session and, as a side effect, clears the unread
   * count of its room or contact. The msgkey is the larger of maxMsgId and pendingMaxMsgId, so 20
   * and 25 give 25; a missing record gives 0.
   */
  public static Ack getReadReportNode(MessageSource source, String to, boolean extFlag)
  {
    Ack ack = new Ack();
    ack.from = String.valueOf(TalkManager.INSTANCE.getUserId());
    ack.to = to;
    ack.type = "rr";
    long maxMsgKey;
    switch (source)
    {
    case GROUP:
    {
      ack.chatType = "muc";
      // Only the ack addresses get the host suffix; the lookup below uses the bare id in to.
      ack.from += "@muc.talk.example";
      ack.to += "@muc.talk.example";
      Room room = Model.load(Room.class, "room_id=?", to);
      if (room != null)
      {
        room.unreadCount = 0;
        room.save();
        maxMsgKey = Math.max(room.maxMsgId.longValue(), room.pendingMaxMsgId);
        break;
      }
      maxMsgKey = 0L;
      break;
    }
    default:
    {
      // Any source other than GROUP is read as a one-to-one chat.
      ack.chatType = "chat";
      ack.from += "@talk.m.example";
      ack.to += "@talk.m.example";
      Contact contact = Model.load(Contact.class, "userid=?", to);
      if (contact != null)
      {
        contact.unreadCount = 0;
        contact.save();
        maxMsgKey = Math.max(contact.maxMsgId.longValue(), contact.pendingMaxMsgId);
        break;
      }
      maxMsgKey = 0L;
      break;
    }
    }
    ack.msgkey = String.valueOf(maxMsgKey);
    // extFlag travels as the text 1 or 0.
    ack.extFlag = extFlag ? "1" : "0";
    return ack;
  }

  /**
   * Sends a command IQ answered by a CommandMessage handler; a null or empty command name sends
   * nothing.
   */
  public static void sendCommendRequest(String commandTarget, String commandName, String commandBody)
  {
    if (TextUtils.isEmpty(commandName))
      return;
    new IqNodeMessage(CommandMessage.buildCommandIq(commandTarget, commandName, commandBody), new CommandMessage()).send();
  }

  /**
   * Load with offset 0 and no listener, so no callback is made. Its request reports isValid false,
   * so it always goes to the server.
   */
  public final void getHistoryMessage(MessageSource source, String sessionId, int count)
  {
    getHistoryMessage(new MessageUtils$1(this, source, sessionId), count, null, 0);
  }

  /**
   * Queues the lookup as a DBEvent request. The listener may be null, and count is both the page
   * size and the threshold for answering locally.
   */
  public final void getHistoryMessage(IObtainHistory history, int count, IGetHistoryMessage listener, int offset)
  {
    DBEvent.sendDbRequest(new MessageUtils$2(this, history, count, offset, listener));
  }
}
