/*
 * Handles the server's reply to a delete of played videos. The chosen items were already taken out
 * of videoList before the request was sent. A reply whose "result" is 1 posts the selection reset,
 * which redraws the list. A failed request or any other result only shows a delete-error toast.
 */
package com.meltavex.mini.android.profile.shortVideo;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

/** 
 * description: deleteSelectedRemote内部Callback接口
 */
class ViewedShortVideoFragment$8 implements INetResponse {
    private ViewedShortVideoFragment fragment;

    ViewedShortVideoFragment$8(ViewedShortVideoFragment f) {
        this.fragment = f;
    }

    @Override
    public final void response(INetRequest iNetRequest, JsonValue jsonValue) {
        final JsonObject responseJson = (JsonObject)jsonValue;
        if (Methods.noError(iNetRequest,responseJson)) {
            final long status = responseJson.getNum("result");
            if (status == 1) {
                RenrenApplication.getApplicationHandler().post(new ViewedShortVideoFragment$9(fragment));
            } else {
                Methods.showToast("删除异常，请稍后再试",true);
            }
        } else {
            Methods.showToast("删除异常，请稍后再试",true);
        }
    }
}
