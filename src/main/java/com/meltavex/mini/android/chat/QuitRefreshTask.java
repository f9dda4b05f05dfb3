/*
 * Dismisses the fragment's progress bar after a processed quit reply; it is posted to the
 * application handler.
 */
package com.meltavex.mini.android.chat;

class QuitRefreshTask implements Runnable {
  private QuitRoomCallback callback;

  QuitRefreshTask(final QuitRoomCallback callback) {
    this.callback = callback;
  }

  @Override
  public void run() {
    this.callback.fragment.dismissProgressBar();
  }
}
