/*
 * Queue response listener for share requests that acts only on JsonObject responses. On success it
 * returns silently for a ShareRequestModel of type 1. For any other request it broadcasts the feed
 * refresh action and shows a success toast. On failure it shows the network-error toast when
 * isGeneralError matches, and otherwise a failure toast. Other responses, including null, are
 * ignored.
 */
package com.meltavex.mini.android.profile.info;

import android.content.Intent;

import com.meltavex.mini.android.queue.BaseRequest;
import com.meltavex.mini.android.queue.BaseRequestModel;
import com.meltavex.mini.android.queue.QueueCommend$OnResponseListener;
import com.meltavex.mini.android.queue.ShareRequestModel;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class ProfileInfo2016Fragment$43 implements QueueCommend$OnResponseListener {
    private ProfileInfo2016Fragment fragment;

    ProfileInfo2016Fragment$43(ProfileInfo2016Fragment profileInfo2016Fragment) {
    }

    @Override
    public final void onResponse(BaseRequest baseRequest, JsonValue jsonValue, BaseRequestModel<?> baseRequestModel) {
        if (jsonValue instanceof JsonObject) {
            JsonObject jsonObject = (JsonObject) jsonValue;
            if (Methods.noError(baseRequest, jsonObject)) {
                // The type check runs only after noError passes, so a failed type-1 share still
                // gets a failure toast.
                if ((baseRequestModel instanceof ShareRequestModel) && ((ShareRequestModel) baseRequestModel).getType() == 1) {
                    return;
                }
                // The refresh broadcast is sent through VarComponent.getTopActivity() rather than
                // through any fragment reference.
                VarComponent.getTopActivity().sendBroadcast(new Intent("com.meltavex.mini.android.REFRESH_FEED_ACTION"));
                Methods.showToast("人人网分享成功", false);
                return;
            } else if (Methods.isGeneralError(jsonObject)) {
                Methods.showToastByNetworkError();
                return;
            } else {
                Methods.showToast("人人网分享失败", false);
            }
        }
    }
}
