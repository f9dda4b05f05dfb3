/*
 * Runnable posted by $23 on the UI thread after a successful ad call; it runs loadFeedDirect with
 * the params $23 holds.
 */
package com.meltavex.mini.android.newsfeed;

class NewsfeedContentFragment$23$1 implements Runnable {
    private NewsfeedContentFragment$23 listener;

    NewsfeedContentFragment$23$1(NewsfeedContentFragment$23 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.fragment.loadFeedDirect(this.listener.params);
    }
}
