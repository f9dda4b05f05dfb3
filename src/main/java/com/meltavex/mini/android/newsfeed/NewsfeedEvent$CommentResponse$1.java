/*
 * Runs on the event's handler after CommentResponse has recorded a successful comment. It shows
 * the comment-success toast and then picks a broadcast by the event's type. Types 9000 to 9009 ask
 * for a feed refresh. Every other type sends an update carrying the comment text, the current
 * time, the item id, the comment count and a person id.
 */
package com.meltavex.mini.android.newsfeed;

import android.content.Intent;
import android.text.TextUtils;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.utils.Methods;

class NewsfeedEvent$CommentResponse$1 implements Runnable {
    private NewsfeedEvent$CommentResponse response;

    NewsfeedEvent$CommentResponse$1(NewsfeedEvent$CommentResponse commentResponse) {
        this.response = commentResponse;
    }

    @Override
    public void run() {
        Methods.showToast(RenrenApplication.getContext().getString(R.string.publisher_comment_success), false);
        switch (this.response.newsfeedEvent.getType()) {
            case 9000:
            case 9001:
            case 9002:
            case 9003:
            case 9004:
            case 9005:
            case 9006:
            case 9007:
            case 9008:
            case 9009:
                VarComponent.getTopActivity().sendBroadcast(new Intent("com.meltavex.mini.android.REFRESH_FEED_ACTION"));
                return;
            default:
                Intent intent = new Intent("com.meltavex.mini.android.UPDATE_FEED_ACTION");
                intent.putExtra("UPDATE_FEED_COMMENT_CONTENT", this.response.commentContent);
                intent.putExtra("UPDATE_FEED_TIME", System.currentTimeMillis());
                intent.putExtra("UPDATE_FEED_ID", this.response.newsfeedEvent.mItem.getId());
                // The count is read after CommentResponse has already increased it, so it includes
                // the new comment.
                intent.putExtra("UPDATE_FEED_COMMENT_COUNT", this.response.newsfeedEvent.mItem.getCommentCount());
                // An empty, non-numeric or 0 pid falls back to the actor id.
                String pid = this.response.newsfeedEvent.mItem.pid;
                // The checks short-circuit, so parseLong only sees non-empty digit strings. For
                // example, "0" and "12a" fall back to the actor id, while "345" sends 345.
                boolean noPid = TextUtils.isEmpty(pid) || !TextUtils.isDigitsOnly(pid) || Long.parseLong(pid) == 0;
                intent.putExtra("PID", noPid ? this.response.newsfeedEvent.mItem.getActorId() : Long.parseLong(pid));
                VarComponent.getTopActivity().sendBroadcast(intent);
                return;
        }
    }
}
