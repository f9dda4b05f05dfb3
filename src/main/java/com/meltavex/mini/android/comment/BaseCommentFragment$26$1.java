/*
 * Network handler for a head URL lookup: on success it reads head_url from the reply and sets it
 * on the fragment on the UI thread. Errors and the final callback are ignored.
 */
package com.meltavex.mini.android.comment;

import com.meltavex.mini.net.NetworkHandleFramework$INetworkHandler;
import com.meltavex.mini.utils.json.JsonObject;

class BaseCommentFragment$26$1 implements NetworkHandleFramework$INetworkHandler {
    final BaseCommentFragment$26 response;

    BaseCommentFragment$26$1(BaseCommentFragment$26 baseCommentFragment$26) {
        this.response = baseCommentFragment$26;
    }

    @Override
    public final void onError(int errorCode, String message) {
    }

    @Override
    public final void onSuccess(JsonObject jsonObject) {
        this.response.fragment.runOnUiThread(new BaseCommentFragment$26$1$1(this, jsonObject.getString("head_url")));
    }

    @Override
    public final void onFinally() {
    }
}
