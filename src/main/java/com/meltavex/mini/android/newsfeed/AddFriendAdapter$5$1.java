/*
 * Runnable for a failed add-friend action: it resets the item's requestState to 0, redraws the
 * list so the button is enabled again, and shows the generic request-failed toast.
 */
package com.meltavex.mini.android.newsfeed;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.utils.Methods;

class AddFriendAdapter$5$1 implements Runnable {
    private AddFriendAdapter$5 listener;

    AddFriendAdapter$5$1(AddFriendAdapter$5 listener) {
        this.listener = listener;
    }

    public void run() {
        this.listener.item.requestState = 0;
        this.listener.adapter.notifyDataSetChanged();
        Methods.showToast(this.listener.adapter.resources.getString(R.string.common_request_failed), true);
    }
}
