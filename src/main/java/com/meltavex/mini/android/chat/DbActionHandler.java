/*
 * Runs the fragment's database loads from two message codes: 0 for the stored group list and 1 for
 * member heads.
 */
package com.meltavex.mini.android.chat;

import android.os.Handler;
import android.os.Message;

import com.meltavex.mobile.android.network.talk.eventhandler.actions.DBEvent;

class DbActionHandler extends Handler {
  final AllGroupFragment fragment;

  DbActionHandler(final AllGroupFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void handleMessage(final Message message) {
    // Unknown codes are ignored. Code 0 posts a request whose rooms come back to the fragment's
    // main handler.
    switch (message.what) {
      default: {
        return;
      }
      case 1: {
        this.fragment.loadRoomsFromDb();
        return;
      }
      case 0: {
        DBEvent.post(new DbGroupListRequest(this, null));
        return;
      }
    }
  }
}
