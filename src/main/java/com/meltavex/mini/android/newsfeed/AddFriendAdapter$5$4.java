/*
 * Runnable for a reply whose result is not 1: it resets requestState to 0 so the button is enabled
 * again, redraws the list and shows the send-failed toast.
 */
package com.meltavex.mini.android.newsfeed;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.utils.Methods;

class AddFriendAdapter$5$4 implements Runnable {
    private AddFriendAdapter$5 listener;

    AddFriendAdapter$5$4(AddFriendAdapter$5 listener) {
        this.listener = listener;
    }

    public void run() {
        this.listener.item.requestState = 0;
        this.listener.adapter.notifyDataSetChanged();
        Methods.showToast(this.listener.adapter.resources.getString(R.string.common_request_send_failed), true);
    }
}
