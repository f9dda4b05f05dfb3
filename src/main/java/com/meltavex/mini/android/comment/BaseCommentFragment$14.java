/*
 * Handles the reply to an avatar lookup. A JSON object reply that passes the error check is posted
 * to the application handler, where BaseCommentFragment$14$1 extracts the URL and updates the
 * fragment. Other replies are ignored.
 */
package com.meltavex.mini.android.comment;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class BaseCommentFragment$14 implements INetResponse {
    final BaseCommentFragment fragment;

    BaseCommentFragment$14(BaseCommentFragment baseCommentFragment) {
        this.fragment = baseCommentFragment;
    }

    @Override
    public final void response(INetRequest iNetRequest, JsonValue jsonValue) {
        if (jsonValue instanceof JsonObject) {
            JsonObject jsonObject = (JsonObject) jsonValue;
            if (Methods.noError(iNetRequest, jsonObject)) {
                // Posting moves the view update onto the handler's looper thread, off the thread
                // that delivered the reply.
                RenrenApplication.getApplicationHandler().post(new BaseCommentFragment$14$1(this, jsonObject));
            }
        }
    }
}
