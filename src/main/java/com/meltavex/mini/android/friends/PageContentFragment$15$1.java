/*
 * Carries the response and the parsed isFriend flag. Running it only posts
 * FriendStatusUpdateRunnable through runOnUiThread, so the item update happens in a later posted
 * step.
 */
package com.meltavex.mini.android.friends;

class FriendStatusRunnable implements Runnable {
    final FriendStatusResponse outer;
    final boolean isFriend;

    FriendStatusRunnable(FriendStatusResponse friendStatusResponse, boolean z) {
        this.outer = friendStatusResponse;
        this.isFriend = z;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.outer.fragment.runOnUiThread(new FriendStatusUpdateRunnable(this));
    }
}
