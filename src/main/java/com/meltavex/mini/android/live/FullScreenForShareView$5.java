/*
 * Handles the server reply to a share request that the owning view's handler sends. Only
 * JsonObject replies are acted on; any other value, null included, is ignored with no feedback. On
 * success it broadcasts a feed-refresh intent from the application context and shows a success
 * toast. Otherwise a network error gets the shared network-error toast, and any other error gets a
 * failure toast.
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

class FullScreenForShareView$5 implements QueueCommend$OnResponseListener {
    private FullScreenForShareView shareView;

    FullScreenForShareView$5(FullScreenForShareView fullScreenForShareView) {
    }

    @Override
    public final void onResponse(BaseRequest request, JsonValue jsonValue, BaseRequestModel<?> param) {
        if (jsonValue instanceof JsonObject) {
            JsonObject jsonObject = (JsonObject) jsonValue;
            if (Methods.noError(request, jsonObject)) {
                VarComponent.getAppContext().sendBroadcast(new Intent("com.meltavex.mini.android.REFRESH_FEED_ACTION"));
                Methods.showToast("示例网分享成功", false);
            } else if (Methods.isNetworkError(jsonObject)) {
                Methods.showToastByNetworkError();
            } else {
                Methods.showToast("示例网分享失败", false);
            }
        }
    }
}
