/*
 * Handles the server's answer to a comment submission. When the response has no error, it shows a
 * confirmation toast and posts a $33$1 to the activity's UI thread, which bumps the comment count
 * and refreshes the publisher bar; an error response leads to nothing further here.
 */
package com.meltavex.mini.android.blog;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class BlogContentFragment$33 implements INetResponse {
    final BlogContentFragment fragment;

    BlogContentFragment$33(BlogContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.meltavex.mini.net.INetResponse
    public final void response(INetRequest iNetRequest, JsonValue jsonValue) {
        // The value is cast to JsonObject before the check, so a response that is not an object
        // throws here rather than being skipped.
        if (Methods.noError(iNetRequest, (JsonObject) jsonValue)) {
            Methods.showToast(RenrenApplication.getContext().getResources().getString(2131755540), true);
            fragment.mActivity.runOnUiThread(new BlogContentFragment$33$1(this));
        }
    }
}
