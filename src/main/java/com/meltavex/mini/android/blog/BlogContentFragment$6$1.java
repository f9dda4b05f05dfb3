/*
 * Handler bound to a given looper that takes the text entered in the share publisher from msg.obj
 * and passes it to the fragment's reportAbuse.
 */
package com.meltavex.mini.android.blog;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.meltavex.mini.android.publisher.InputPublisherFragment;

class BlogContentFragment$6$1 extends Handler {
    private BlogContentFragment$6 owner;

    BlogContentFragment$6$1(BlogContentFragment$6 o, Looper looper) {
        super(looper);
        owner = o;
    }

    @Override // android.os.Handler
    public void handleMessage(Message msg) {
        // The sent flag is set before the report and the finish mark after it; msg.obj must be a
        // String or null, or the cast fails.
        InputPublisherFragment.markSentFlagOther();
        String text = (String) msg.obj;
        owner.fragment.reportAbuse(text);
        InputPublisherFragment.markFinishMySelf();
    }
}
