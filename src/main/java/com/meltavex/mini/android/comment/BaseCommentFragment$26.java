/*
 * Handles the reply to a head URL request by handing parsing and error handling to
 * NetworkHandleFramework.dispatchResult, which reports back through a BaseCommentFragment$26$1
 * bound to this fragment.
 */
package com.meltavex.mini.android.comment;

import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.net.NetworkHandleFramework;
import com.meltavex.mini.utils.json.JsonValue;

class BaseCommentFragment$26 implements INetResponse {
    final BaseCommentFragment fragment;

    BaseCommentFragment$26(BaseCommentFragment baseCommentFragment) {
        this.fragment = baseCommentFragment;
    }

    @Override
    public final void response(INetRequest iNetRequest, JsonValue jsonValue) {
        NetworkHandleFramework.dispatchResult(iNetRequest, jsonValue, new BaseCommentFragment$26$1(this));
    }
}
