/*
 * Rewrites the header summary as the current newFriendCount followed by a resource string;
 * removeItem posts it after lowering the count. It does nothing until the apply header has been
 * inflated, because countTextView is null before then.
 */
package com.meltavex.mini.android.friends;

import com.meltavex.mini.android.base.RenrenApplication;

class NewFriendsAdapter$13 implements Runnable {
    private NewFriendsAdapter adapter;

    NewFriendsAdapter$13(NewFriendsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        if (this.adapter.countTextView != null) {
            this.adapter.countTextView.setText(
                    String.valueOf(this.adapter.newFriendCount) +
                            RenrenApplication.getContext().getResources().getString(2131757357));
        }
    }
}
