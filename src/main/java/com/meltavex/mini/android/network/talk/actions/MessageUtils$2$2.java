/*
 * Sends the history IQ and watches its status: statuses 3 and 5 both end the request with
 * onLoadFailed on the listener, and all other statuses only go through the base handling.
 */
package com.meltavex.mini.android.network.talk.actions;

import com.meltavex.mini.android.network.talk.ResponseActionHandler;
import com.meltavex.mini.android.network.talk.actions.action.responsable.IqNodeMessage;
import com.meltavex.mini.android.network.talk.xmpp.node.Iq;

final class MessageUtils$2$2 extends IqNodeMessage
{
  private MessageUtils$2 outer;

  MessageUtils$2$2(MessageUtils$2 outer, Iq iq, ResponseActionHandler handler)
  {
    super(iq, handler);
    this.outer = outer;
  }

  @Override
  public final void onStatusChanged(int status)
  {
    // The base handler runs first, so its own status handling is done before the listener is told.
    super.onStatusChanged(status);
    switch (status)
    {
    case 3:
    case 5:
      if (this.outer.listener != null)
      {
        IGetHistoryMessage listener = this.outer.listener;
        int count = this.outer.count;
        listener.onLoadFailed();
      }
      break;
    default:
      break;
    }
  }
}
