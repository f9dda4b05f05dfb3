/*
 * Handler on the given looper that dispatches messages from the share publisher. Every handled
 * message is wrapped by markSentFlagOther before the work and markFinishMySelf after it.
 */
package com.meltavex.mini.android.newsfeed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.meltavex.mini.android.publisher.InputPublisherFragment;

class NewsfeedEvent$15 extends Handler {
    private NewsfeedEvent newsfeedEvent;

    NewsfeedEvent$15(NewsfeedEvent newsfeedEvent, Looper looper) {
        super(looper);
        this.newsfeedEvent = newsfeedEvent;
    }

    @Override
    public void handleMessage(Message message) {
        // A what of 3 goes to the event's own handleMessage. Values 0–2 and 4–12 are shares, with
        // text in obj and page id in arg2. Any other what is dropped, and no flags are marked.
        switch (message.what) {
            case 0:
            case 1:
            case 2:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
                InputPublisherFragment.markSentFlagOther();
                String content = (String) message.obj;
                int pageId = message.arg2;
                new StringBuilder("shareHandler pageId = ").append(pageId);
                // The share result is routed to the event's mResponseListener; the second argument
                // is null.
                this.newsfeedEvent.sendShareResponse(message, null, content, pageId, this.newsfeedEvent.mResponseListener);
                InputPublisherFragment.markFinishMySelf();
                return;
            case 3:
                InputPublisherFragment.markSentFlagOther();
                this.newsfeedEvent.handleMessage(message);
                InputPublisherFragment.markFinishMySelf();
                return;
            default:
                return;
        }
    }
}
