/*
 * Handler bound to the given Looper that passes each message's obj to the fragment's markRemoved
 * on that looper's thread, after the base handleMessage.
 */
package com.meltavex.mini.android.newsfeed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class NewsfeedContentFragment$18 extends Handler {
    private NewsfeedContentFragment fragment;

    NewsfeedContentFragment$18(NewsfeedContentFragment newsfeedContentFragment, Looper looper) {
        super(looper);
        this.fragment = newsfeedContentFragment;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        this.fragment.markRemoved(message.obj);
    }
}
