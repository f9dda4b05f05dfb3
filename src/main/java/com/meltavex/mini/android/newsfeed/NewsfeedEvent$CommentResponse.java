/*
 * Handles the server reply to posting a comment on the event's item. A reply that passes noError
 * and matches any of four success markers increases the item's comment count (except for event
 * type 9008), deletes the saved draft and posts CommentResponse$1. Any other reply that passes
 * noError posts CommentResponse$2 with the item type. Replies that fail noError post nothing.
 */
package com.meltavex.mini.android.newsfeed;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.dao.MiniPublisherDraftDAO;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class NewsfeedEvent$CommentResponse implements INetResponse {
    final NewsfeedEvent newsfeedEvent;
    public String commentContent;

    public NewsfeedEvent$CommentResponse(NewsfeedEvent newsfeedEvent2, String comment) {
        this.newsfeedEvent = newsfeedEvent2;
        this.commentContent = comment;
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue response) {
        // The cast assumes a JsonObject; any other JsonValue throws ClassCastException.
        JsonObject jsonObject = (JsonObject) response;
        int type = this.newsfeedEvent.mItem.getType();
        if (!Methods.noError(request, jsonObject)) {
            return;
        }
        // For example, {"result":0,"comment_id":88} counts as success because comment_id is
        // non-zero.
        if (1 == jsonObject.getNum("result") || jsonObject.getNum("comment_id") != 0 || 1 == jsonObject.getNum("code") || "SUCCESS".equals(jsonObject.getString("code"))) {
            if (this.newsfeedEvent.getType() != 9008) {
                this.newsfeedEvent.mItem.increaseCommentCount(1);
            }
            // The draft is removed only on success, so a failed comment keeps its draft.
            new MiniPublisherDraftDAO().deleteDraftByKey(RenrenApplication.getContext(), this.newsfeedEvent.getDraftKey());
            this.newsfeedEvent.mHandler.post(new NewsfeedEvent$CommentResponse$1(this));
            return;
        }
        this.newsfeedEvent.mHandler.post(new NewsfeedEvent$CommentResponse$2(this, type, jsonObject));
    }
}
