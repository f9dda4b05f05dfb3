/*
 * Runs after a quit request reaches status 3 or 5; it dismisses the fragment's progress bar and
 * tells the user they left the room.
 */
package com.meltavex.mini.android.chat;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.utils.Methods;

class QuitSuccessTask implements Runnable {
  private QuitRoomMessage callback;

  QuitSuccessTask(final QuitRoomMessage callback) {
    this.callback = callback;
  }

  @Override
  public void run() {
    this.callback.fragment.dismissProgressBar();
    Methods.showToast(R.string.chatgroup_notification_just_quit_room, false);
  }
}
