/*
 * Applies the hot comments reply on the UI thread. On success it replaces the fragment's
 * hotComments with a newly parsed list, records whether more pages exist, and sends message 203 to
 * the UI handler.
 */
package com.meltavex.mini.android.ui;

import com.meltavex.mini.android.post.CommentParser;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class CampusNoteDetailFragement$4$1 implements Runnable {
    private CampusNoteDetailFragement$4 response;
    private JsonValue value;
    private INetRequest request;

    CampusNoteDetailFragement$4$1(CampusNoteDetailFragement$4 netResponse, JsonValue jsonValue, INetRequest iNetRequest) {
        this.response = netResponse;
        this.value = jsonValue;
        this.request = iNetRequest;
    }

    @Override
    public void run() {
        if (this.value instanceof JsonObject) {
            JsonObject jsonObject = (JsonObject) this.value;
            if (Methods.isRequestSuccess(this.request, jsonObject)) {
                this.response.fragment.hotComments = CommentParser.parseCommentList(jsonObject, this.response.fragment.isFlagged);
                // A has_more value above zero, for example 1, means more pages exist; zero or a
                // negative value clears hasMore.
                if (jsonObject.getNum("has_more") > 0) {
                    this.response.fragment.hasMore = true;
                } else {
                    this.response.fragment.hasMore = false;
                }
                this.response.fragment.uiHandler.sendEmptyMessage(203);
            }
        }
        // This runs for every reply, including failures and non-object values, so floor loading is
        // re-enabled even when nothing was parsed.
        CampusNoteDetailFragement.setNeedLoadFloors(this.response.fragment, true);
    }
}
