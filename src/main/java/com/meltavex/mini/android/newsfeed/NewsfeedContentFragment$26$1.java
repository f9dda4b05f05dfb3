/*
 * Runnable posted by $26 on the UI thread that runs loadFeedDirect with the params $26 was given.
 */
package com.meltavex.mini.android.newsfeed;

class NewsfeedContentFragment$26$1 implements Runnable {
    private NewsfeedContentFragment$26 response;

    NewsfeedContentFragment$26$1(NewsfeedContentFragment$26 response) {
        this.response = response;
    }

    @Override
    public void run() {
        this.response.fragment.loadFeedDirect(this.response.params);
    }
}
