/*
 * Sends a cool-emotion pick from the mini publisher as a comment on the event's item. Unlike the
 * text listener, it has no offline draft branch. It adds the reply prefix for replies, wraps the
 * content in a Message, calls handleResponse with a CommentResponse and the reply id, then hides
 * the publisher.
 */
package com.meltavex.mini.android.newsfeed;

import android.os.Message;

import com.meltavex.mini.android.miniPublisher.MiniPublisherMode;
import com.meltavex.mini.android.miniPublisher.MiniPublisherMode;

class NewsfeedEvent$2 implements MiniPublisherMode.onSendCoolEmotionListener {
    private long replyId;

    private NewsfeedEvent newsfeedEvent;

    NewsfeedEvent$2(NewsfeedEvent newsfeedEvent, long replyId) {
        this.newsfeedEvent = newsfeedEvent;
        this.replyId = replyId;
    }

    @Override
    public final void onSendCoolEmotion(MiniPublisherMode miniPublisherMode) {
        // The prefix is added only when replyId is nonzero and the prefix is neither null nor
        // empty.
        if (!(this.replyId == 0 || miniPublisherMode.getReplyPrefix() == null || miniPublisherMode.getReplyPrefix().equals(""))) {
            miniPublisherMode.setContent(String.valueOf(miniPublisherMode.getReplyPrefix()) + miniPublisherMode.getContent());
        }
        Message message = new Message();
        message.obj = miniPublisherMode.getContent();
        message.arg1 = 0;
        this.newsfeedEvent.handleResponse(message, new NewsfeedEvent$CommentResponse(this.newsfeedEvent, (String) message.obj), this.replyId);
        this.newsfeedEvent.mPublishFragment.hidePublisher();
    }
}
