/*
 * Receives the quit room reply. A response is processed by the base class and then the progress
 * bar is dismissed. An error goes to the base class and then QuitFailedTask runs. Both tasks are
 * posted to the application handler, so their UI work happens there.
 */
package com.meltavex.mini.android.chat;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mobile.android.network.talk.actions.action.responsable.QuitRoom;
import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.node.Iq;

class QuitRoomCallback extends QuitRoom {
  final AllGroupFragment fragment;

  QuitRoomCallback(final AllGroupFragment fragment) {
    this.fragment = fragment;
  }

  private void handleError(final Iq iq) {
    super.onError(iq);
    RenrenApplication.getApplicationHandler().post(new QuitFailedTask(this, iq));
  }

  @Override
  public final void process(final Iq iq) {
    super.process(iq);
    RenrenApplication.getApplicationHandler().post(new QuitRefreshTask(this));
  }

  @Override
  public final void onResponse(final XMPPNode xmppNode) {
    this.process((Iq) xmppNode);
  }

  @Override
  public final void onError(final XMPPNode xmppNode) {
    final Iq iq = (Iq) xmppNode;
    super.onError(iq);
    RenrenApplication.getApplicationHandler().post(new QuitFailedTask(this, iq));
  }
}
