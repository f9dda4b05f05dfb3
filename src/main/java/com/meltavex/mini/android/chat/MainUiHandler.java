/*
 * Applies list and loading state updates for the fragment on the thread this handler was created
 * on. what 0 carries a new room list and what 1 the bar state.
 */
package com.meltavex.mini.android.chat;

import android.os.Handler;
import android.os.Message;

import com.meltavex.mini.android.R;

import java.util.Collections;
import java.util.List;

class MainUiHandler extends Handler {

  private AllGroupFragment fragment;

  MainUiHandler(AllGroupFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void handleMessage(Message message) {
    boolean z = true;
    switch (message.what) {
      case 0:
        List list = (List) message.obj;
        AllGroupFragment$AllGroupAdapter adapter = this.fragment.adapter;
        adapter.rooms = list;
        // Reverses the received list in place. RoomHeadLoadRequest reverses its DAO list the same
        // way, so head data lines up by position.
        Collections.reverse(adapter.rooms);
        adapter.notifyDataSetChanged();
        // An empty list hides the footer divider and shows the no-group view.
        if (list.size() == 0) {
          this.fragment.listView.setFooterDividersEnabled(false);
          this.fragment.emptyErrorView.show(
              R.drawable.common_ic_no_message,
              R.string.chatgroup_header_no_belonged_to_any_group);
        } else {
          this.fragment.listView.setFooterDividersEnabled(true);
          this.fragment.emptyErrorView.hide();
        }
        // Example: an empty list from the database (arg1 1) starts a refresh, but an empty list
        // from the server (arg1 0) does not, which keeps an empty server reply from looping.
        if (list.size() != 0 || message.arg1 != 1) {
          z = false;
        }
        if (z) {
          this.fragment.listView.startRefresh();
        }
        break;
      case 1:
        AllGroupFragment allGroupFragment = this.fragment;
        // arg1 1 means loading is done and shows the normal bar; any other value means a request
        // is out and shows the action bar.
        if (message.arg1 != 1) {
          z = false;
        }
        allGroupFragment.updateLoadingState(z);
        if (message.arg2 == 1) {
          this.fragment.adapter.notifyDataSetChanged();
        }
        break;
      default:
    }
  }
}
