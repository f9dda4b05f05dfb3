/*
 * Opens a reply draft when a comment author is tapped. It builds a prefix from a reply-label
 * resource, the author's name and ": ". It then passes a new MiniPublisherMode holding that
 * prefix, together with the author's id, to setupDraft.
 */
package com.meltavex.mini.android.newsfeed;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.comment.CustomOnTouchListener$CommentClickListener;
import com.meltavex.mini.android.miniPublisher.MiniPublisherMode;

class NewsfeedEvent$14 implements CustomOnTouchListener$CommentClickListener {
    private NewsfeedEvent newsfeedEvent;

    NewsfeedEvent$14(NewsfeedEvent newsfeedEvent) {
        this.newsfeedEvent = newsfeedEvent;
    }

    @Override
    public final void onCommentClick(int i) {
        // The index must be inside both the names and ids arrays. A negative index or arrays of
        // different lengths do nothing instead of throwing.
        if (i >= 0 && i < this.newsfeedEvent.mItem.getCommentUserNames().length && i < this.newsfeedEvent.mItem.getCommentUserIds().length) {
            String replyLabel = RenrenApplication.getContext().getResources().getString(2131756744);
            String prefix = String.valueOf(replyLabel) + this.newsfeedEvent.mItem.getCommentUserNames()[i] + ": ";
            long userId = this.newsfeedEvent.mItem.getCommentUserIds()[i];
            NewsfeedEvent newsfeedEvent = this.newsfeedEvent;
            MiniPublisherMode miniPublisherMode = new MiniPublisherMode(100, prefix, -1, -1);
            newsfeedEvent.setupDraft(miniPublisherMode, userId);
        }
    }
}
