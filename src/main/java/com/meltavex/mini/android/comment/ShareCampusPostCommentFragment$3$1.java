/*
 * Runs on the UI thread after the share-detail request returns, copies the shared post from the
 * response into the fragment, then redraws the share content. Nothing changes when Methods.noError
 * rejects the response. Owner name and id, source id, forward comment, time and type are read for
 * every post; type 156 also takes a photo URL, and 155 a title.
 */
package com.meltavex.mini.android.comment;

import android.text.TextUtils;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.utils.DateFormat;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

final class ShareCampusPostCommentFragment$3$1 implements Runnable {
    private ShareCampusPostCommentFragment$3 outer;
    private JsonValue value;
    private INetRequest request;

    ShareCampusPostCommentFragment$3$1(ShareCampusPostCommentFragment$3 response, JsonValue value, INetRequest request) {
        this.outer = response;
        this.value = value;
        this.request = request;
    }

    @Override
    public void run() {
        JsonObject jsonObject = (JsonObject) this.value;
        if (Methods.noError(this.request, jsonObject)) {
            // Fill in the shared post from the detail response
            this.outer.fragment.setFromName(jsonObject.getString("source_owner_name"));
            this.outer.fragment.setFromId(jsonObject.getNum("source_owner_id"));
            this.outer.fragment.setOwnerSourceId(jsonObject.getNum("source_id"));
            this.outer.fragment.mShareReason = jsonObject.getString("forward_comment");
            this.outer.fragment.setTimeText(DateFormat.formatTime(jsonObject.getNum("time")));
            // The numeric type is cut to int; it picks the branch below and later decides the
            // boolean passed when the note detail opens.
            this.outer.fragment.sourceType = (int) jsonObject.getNum("type");
            if (this.outer.fragment.sourceType == 156) {
                this.outer.fragment.imageUrl = jsonObject.getString("photo");
                // For 156 the description is preferred; an empty or missing description makes the
                // title the content instead.
                if (!TextUtils.isEmpty(jsonObject.getString("description"))) {
                    this.outer.fragment.mContent = jsonObject.getString("description");
                } else {
                    this.outer.fragment.mContent = jsonObject.getString("title");
                }
            } else if (this.outer.fragment.sourceType == 155) {
                this.outer.fragment.mTitle = jsonObject.getString("title");
                this.outer.fragment.mContent = jsonObject.getString("description");
            }
            // Header data goes into headerState first; showShareContent then fills the share views
            // from the fields set above.
            this.outer.fragment.parseHeadData(jsonObject, this.outer.fragment.headerState, true);
            this.outer.fragment.showShareContent();
        }
    }
}
