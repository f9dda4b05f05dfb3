/*
 * Reports the result of a share request with a toast. Only a JsonObject response is handled; any
 * other JsonValue is ignored. On success, a share request model of type 1 ends silently. Any other
 * successful request broadcasts the feed-refresh action from the top activity and shows the
 * success toast.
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

class ProfileInfoFragment$31 implements QueueCommend$OnResponseListener {
    private ProfileInfoFragment       fragment;

    ProfileInfoFragment$31(ProfileInfoFragment profileInfoFragment) {
    }

    @Override
    public final void onResponse(BaseRequest baseRequest, JsonValue jsonValue,
                                 BaseRequestModel<?> baseRequestModel) {
        if (jsonValue instanceof JsonObject) {
            JsonObject jsonObject = (JsonObject) jsonValue;
            if (Methods.noError(baseRequest, jsonObject)) {
                // The type check runs before the cast, so non-share request models always get the
                // refresh broadcast and the toast.
                if ((baseRequestModel instanceof ShareRequestModel)
                        && ((ShareRequestModel) baseRequestModel).getType() == 1) {
                    return;
                }
                VarComponent.getTopActivity()
                        .sendBroadcast(new Intent("com.meltavex.mini.android.REFRESH_FEED_ACTION"));
                Methods.showToast("人人网分享成功", false);
            } else if (Methods.isGeneralError(jsonObject)) {
                Methods.showToastByNetworkError();
            } else {
                Methods.showToast("人人网分享失败", false);
            }
        }
    }
}
