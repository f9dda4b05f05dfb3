/*
 * Response handler for the server history IQ sent by MessageUtils$2. Once the history arrives, it
 * reads the session's messages from the local database again and passes them to the request's
 * listener.
 */
package com.meltavex.mini.android.network.talk.actions;

import com.meltavex.mini.android.network.talk.actions.action.responsable.ObtainHistory;
import com.meltavex.mini.android.network.talk.db.GroupDao;
import com.meltavex.mini.android.network.talk.db.SingleDao;
import com.meltavex.mini.android.network.talk.db.module.MessageHistory;
import com.meltavex.mini.android.network.talk.db.module.Room;
import com.meltavex.mini.android.network.talk.db.orm.Model;

import java.util.List;

final class MessageUtils$2$1 extends ObtainHistory
{
  private MessageUtils$2 outer;

  MessageUtils$2$1(MessageUtils$2 outer)
  {
    super();
    this.outer = outer;
  }

  @Override
  public final void onHistoryObtained()
  {
    List<MessageHistory> messages;
    // Repeats the query of MessageUtils$2.dbOperation with the same count and offset; here the
    // result goes to the listener whatever its size.
    switch (this.outer.history.getSource())
    {
    case SINGLE:
      // A SINGLE session id must be numeric, or Long.parseLong throws NumberFormatException.
      messages = SingleDao.getLastMessageByUid(Long.parseLong(this.outer.history.getSessionId()), this.outer.count, this.outer.offset);
      break;
    default:
      messages = GroupDao.getLastMessageByUid(Model.load(Room.class, "room_id = ?", this.outer.history.getSessionId()), this.outer.count, this.outer.offset);
      break;
    }
    if (this.outer.listener != null)
      this.outer.listener.onHistoryLoaded(messages);
  }
}
