/*
 * Sends the quit room request and posts QuitSuccessTask to the application handler when its status
 * becomes 3 or 5; other statuses are ignored.
 */
package com.meltavex.mini.android.chat;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mobile.android.network.talk.ResponseActionHandler;
import com.meltavex.mobile.android.network.talk.actions.action.responsable.IqNodeMessage;
import com.meltavex.mobile.android.network.talk.xmpp.node.Iq;

class QuitRoomMessage extends IqNodeMessage {
  final AllGroupFragment fragment;

  QuitRoomMessage(final AllGroupFragment fragment, final Iq iq, final ResponseActionHandler responseActionHandler) {
    super(iq, responseActionHandler);
    this.fragment = fragment;
  }

  @Override
  public final void onStatusChanged(final int status) {
    switch (status) {
      default: {
        return;
      }
      // Both statuses share one case, and since it is the last case no break is needed.
      case 5:
      case 3: {
        RenrenApplication.getApplicationHandler().post(new QuitSuccessTask(this));
      }
    }
  }
}
