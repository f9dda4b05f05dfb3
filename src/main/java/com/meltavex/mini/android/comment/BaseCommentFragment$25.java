/*
 * Handles the reply to a sent comment reply by doing no work on the delivering thread: the whole
 * reply, even null, is moved onto the activity's UI thread via BaseCommentFragment$25$1.
 */
package com.meltavex.mini.android.comment;

import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonValue;

class BaseCommentFragment$25 implements INetResponse {
    final BaseCommentFragment fragment;

    BaseCommentFragment$25(BaseCommentFragment baseCommentFragment) {
        this.fragment = baseCommentFragment;
    }

    @Override
    public final void response(INetRequest iNetRequest, JsonValue jsonValue) {
        this.fragment.mActivity.runOnUiThread(new BaseCommentFragment$25$1(this, jsonValue, iNetRequest));
    }
}
