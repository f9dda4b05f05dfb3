/*
 * Runnable for a successful add-friend action: it sets requestState to 3 so the button stays
 * disabled, redraws the list and shows the request-sent toast.
 */
package com.meltavex.mini.android.newsfeed;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.utils.Methods;

class AddFriendAdapter$5$3 implements Runnable {
    private AddFriendAdapter$5 listener;

    AddFriendAdapter$5$3(AddFriendAdapter$5 listener) {
        this.listener = listener;
    }

    public void run() {
        this.listener.item.requestState = 3;
        this.listener.adapter.notifyDataSetChanged();
        Methods.showToast(this.listener.adapter.resources.getString(R.string.common_request_sended), true);
    }
}
