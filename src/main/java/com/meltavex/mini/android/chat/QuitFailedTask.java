/*
 * Runs on the application handler after a failed quit; it dismisses the fragment's progress bar
 * and shows a toast.
 */
package com.meltavex.mini.android.chat;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mobile.android.network.talk.xmpp.node.Iq;

class QuitFailedTask implements Runnable {
  private QuitRoomCallback callback;
  private Iq               iq;

  QuitFailedTask(final QuitRoomCallback callback, final Iq iq) {
    this.callback = callback;
    this.iq = iq;
  }

  @Override
  public void run() {
    this.callback.fragment.dismissProgressBar();
    Methods.showToast(null, false);
  }
}
