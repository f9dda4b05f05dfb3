/*
 * Listener for queued share requests that turns the JSON reply into a toast.
 */
package com.meltavex.mini.android.photo.stamportaggather;

import com.meltavex.mini.android.queue.BaseRequest;
import com.meltavex.mini.android.queue.BaseRequestModel;
import com.meltavex.mini.android.queue.QueueCommend$OnResponseListener;
import com.meltavex.mini.android.queue.ShareRequestModel;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class PhotoStampOrTagGatherFragment$8 implements QueueCommend$OnResponseListener {
    private PhotoStampOrTagGatherFragment fragment;

    PhotoStampOrTagGatherFragment$8(PhotoStampOrTagGatherFragment photoStampOrTagGatherFragment) {
    }

    @Override
    public final void onResponse(BaseRequest baseRequest, JsonValue jsonValue, BaseRequestModel<?> baseRequestModel) {
        // Replies that are not objects, null included, are ignored without any toast.
        if (!(jsonValue instanceof JsonObject)) {
            return;
        }
        JsonObject jsonObject = (JsonObject) jsonValue;
        if (Methods.noError(baseRequest, jsonObject)) {
            // A successful ShareRequestModel of type 1 ends silently; every other success shows
            // the success toast.
            if ((baseRequestModel instanceof ShareRequestModel) && ((ShareRequestModel) baseRequestModel).getType() == 1) {
                return;
            }
            Methods.showToast("示例网分享成功", false);
        } else if (Methods.isGeneralError(jsonObject)) {
            Methods.showToastByNetworkError();
        } else {
            Methods.showToast("示例网分享失败", false);
        }
    }
}
