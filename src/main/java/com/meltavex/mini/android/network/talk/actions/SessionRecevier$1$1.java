/*
 * Handler for the message fetch that SessionRecevier$1 sends when a session is first opened. After
 * the base class has processed the fetched messages, it tells TalkManager that this session
 * changed.
 */
package com.meltavex.mini.android.network.talk.actions;

import com.meltavex.mini.android.network.talk.TalkManager;
import com.meltavex.mini.android.network.talk.actions.action.message.ObtainMessageImpl;
import com.meltavex.mini.android.network.talk.db.MessageSource;
import com.meltavex.mini.android.network.talk.xmpp.node.Message;

import java.util.List;

final class SessionRecevier$1$1 extends ObtainMessageImpl
{
  private SessionRecevier$1 outer;
  private MessageSource targetSource;
  private long targetId;

  SessionRecevier$1$1(SessionRecevier$1 outer, long id, MessageSource source, boolean flag, MessageSource targetSource, long targetId)
  {
    super(id, source, false);
    this.targetSource = targetSource;
    this.targetId = targetId;
  }

  @Override
  public final void onMessagesObtained(List<Message> messages)
  {
    // Base processing runs first, so the update fires only after the messages are handled.
    super.onMessagesObtained(messages);
    TalkManager.INSTANCE.onUpdate(this.targetSource, this.targetId);
  }
}
