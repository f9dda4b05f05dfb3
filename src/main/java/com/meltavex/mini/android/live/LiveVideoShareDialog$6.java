/*
 * Handles the reply to the comment request that submitComment queues, and turns it into user
 * feedback. When Methods.noError accepts the reply, a refresh-feed broadcast is sent and a success
 * toast shows. A general error gets the network-error toast, and any other error gets a failure
 * toast.
 */
package com.meltavex.mini.android.live;

import android.content.Intent;

import com.meltavex.mini.android.queue.BaseRequest;
import com.meltavex.mini.android.queue.BaseRequestModel;
import com.meltavex.mini.android.queue.QueueCommend$OnResponseListener;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class LiveVideoShareDialog$6 implements QueueCommend$OnResponseListener {
    private LiveVideoShareDialog dialog;

    LiveVideoShareDialog$6(LiveVideoShareDialog liveVideoShareDialog) {
    }

    @Override
    public final void onResponse(BaseRequest baseRequest, JsonValue jsonValue, BaseRequestModel<?> baseRequestModel) {
        // Any other JsonValue, null included, is ignored without a toast.
        if (jsonValue instanceof JsonObject) {
            JsonObject jsonObject = (JsonObject) jsonValue;
            if (Methods.noError(baseRequest, jsonObject)) {
                // The broadcast goes out through VarComponent's top activity, so any receiver
                // registered for REFRESH_FEED_ACTION is told to reload.
                VarComponent.getTopActivity().sendBroadcast(new Intent("com.meltavex.mini.android.REFRESH_FEED_ACTION"));
                Methods.showToast("示例网分享成功", false);
            } else if (Methods.isGeneralError(jsonObject)) {
                Methods.showToastByNetworkError();
            } else {
                Methods.showToast("示例网分享失败", false);
            }
        }
    }
}
