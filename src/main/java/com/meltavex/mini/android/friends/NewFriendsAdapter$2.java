/*
 * Click listener for the apply header's button. It calls the ignore-all listener only while
 * newFriendCount is positive and a listener has been set.
 */
package com.meltavex.mini.android.friends;

import android.view.View;

class NewFriendsAdapter$2 implements View.OnClickListener {
    private NewFriendsAdapter adapter;

    NewFriendsAdapter$2(NewFriendsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (this.adapter.newFriendCount > 0 && adapter.ignoreAllListener != null) {
            adapter.ignoreAllListener.onIgnoreAllRequested();
        }
    }
}
