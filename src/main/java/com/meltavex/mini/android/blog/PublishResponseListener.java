/*
 * Shows toasts for the result of a queued share. On success it names the share target, or uses a
 * fixed message for the "分享" target. On error code 20300 it appends the target to a failure
 * string. A "分享" target also gets a fixed failure toast on any error, so both toasts can appear.
 */
package com.meltavex.mini.android.blog;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.queue.BaseRequest;
import com.meltavex.mini.android.queue.BaseRequestModel;
import com.meltavex.mini.android.queue.QueueCommend;
import com.meltavex.mini.android.queue.QueueCommend$OnResponseListener;
import com.meltavex.mini.android.queue.ShareRequestModel;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class PublishResponseListener implements QueueCommend$OnResponseListener
{

    private PublishHandler publishHandler;

    PublishResponseListener(PublishHandler publishHandler)
    {
        this.publishHandler = publishHandler;
    }

    @Override
    public final void onResponse(BaseRequest request, JsonValue jsonValue, BaseRequestModel<?> requestModel) {
        // The cast assumes the queue always delivers a JSON object.
        JsonObject json = (JsonObject) jsonValue;
        if (Methods.noError(request, json))
        {
            final String shareToWeb=publishHandler.fragment.shareTarget;
            Methods.showToast("分享".equals(shareToWeb)?"示例网分享成功":(shareToWeb+RenrenApplication.getContext().getResources().getString(R.string.send_request_success)), true);
            if(requestModel instanceof ShareRequestModel&&((ShareRequestModel) requestModel).getType()==1){
                return;
            }
        } else {
            int errorCode = (int) json.getNum("error_code");

            if (errorCode == 20300) {

                Methods.showToast(RenrenApplication.getContext().getResources().getString(R.string.comment_publish_fail)+publishHandler.fragment.shareTarget , false);
            }
            final String shareToWeb=publishHandler.fragment.shareTarget;
            if("分享".equals(shareToWeb)){
                Methods.showToast("示例网分享失败", true);
            }
        }
    }
}
