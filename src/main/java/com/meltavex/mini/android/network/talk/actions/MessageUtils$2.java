/*
 * Database job behind MessageUtils.getHistoryMessage. It reads up to count messages at offset for
 * the session from local storage, answers the listener straight away when those rows suffice, and
 * otherwise sends a history IQ. MessageUtils$2$2 sends that IQ and reports failure, while
 * MessageUtils$2$1 re-reads local storage once the server answers. The fields are package-visible
 * so those two classes can read the request.
 */
package com.meltavex.mini.android.network.talk.actions;

import com.meltavex.mini.android.network.talk.actions.action.responsable.ObtainHistory;
import com.meltavex.mini.android.network.talk.db.GroupDao;
import com.meltavex.mini.android.network.talk.db.SingleDao;
import com.meltavex.mini.android.network.talk.db.module.MessageHistory;
import com.meltavex.mini.android.network.talk.db.module.Room;
import com.meltavex.mini.android.network.talk.db.orm.Model;
import com.meltavex.mini.android.network.talk.eventhandler.SampleDBUIRequest;
import com.meltavex.mini.android.network.talk.xmpp.node.Iq;

import java.util.List;

final class MessageUtils$2 extends SampleDBUIRequest
{
  private MessageUtils utils;
  final IObtainHistory history;
  final int count;
  final int offset;
  final IGetHistoryMessage listener;

  MessageUtils$2(MessageUtils utils, IObtainHistory history, int count, int offset, IGetHistoryMessage listener)
  {
    super();
    this.history = history;
    this.count = count;
    this.offset = offset;
    this.listener = listener;
  }

  @Override
  public final void dbOperation()
  {
    List<MessageHistory> messages;
    // SINGLE sessions are read by numeric user id; any other source is treated as a group and
    // looked up as a Room by room_id.
    switch (this.history.getSource())
    {
    case SINGLE:
      messages = SingleDao.getLastMessageByUid(Long.parseLong(this.history.getSessionId()), this.count, this.offset);
      break;
    default:
      messages = GroupDao.getLastMessageByUid(Model.load(Room.class, "room_id = ?", this.history.getSessionId()), this.count, this.offset);
      break;
    }
    // Enough local messages: answer directly, otherwise ask the server
    if ((messages.size() >= this.count) && (this.history.isValid()))
    {
      if (this.listener != null)
        this.listener.onHistoryLoaded(messages);
    }
    else
    {
      Iq iq = ObtainHistory.buildHistoryIq(this.history, 15);
      new MessageUtils$2$2(this, iq, new MessageUtils$2$1(this)).send();
    }
  }

  /**
   * Nothing runs on the UI side; results reach the listener from dbOperation or from the IQ
   * handlers.
   */
  @Override
  public void onDbOperationFinishInUI()
  {
  }
}
