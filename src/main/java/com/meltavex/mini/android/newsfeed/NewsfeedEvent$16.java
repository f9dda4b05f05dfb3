/*
 * Queue response listener for share requests that updates the event's item and the feed UI. A
 * response that is not a JSON object is ignored. On success it adds one to the share count, sends
 * either a full-refresh broadcast or a per-item update broadcast, and shows a success toast. On
 * error it shows a network-error toast for general errors and a share-failed toast otherwise.
 */
package com.meltavex.mini.android.newsfeed;

import android.content.Intent;

import com.meltavex.mini.android.queue.BaseRequest;
import com.meltavex.mini.android.queue.BaseRequestModel;
import com.meltavex.mini.android.queue.QueueCommend$OnResponseListener;
import com.meltavex.mini.android.queue.ShareRequestModel;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class NewsfeedEvent$16 implements QueueCommend$OnResponseListener {
    private NewsfeedEvent newsfeedEvent;

    NewsfeedEvent$16(NewsfeedEvent newsfeedEvent) {
        this.newsfeedEvent = newsfeedEvent;
    }

    @Override
    public final void onResponse(BaseRequest baseRequest, JsonValue jsonValue, BaseRequestModel<?> baseRequestModel) {
        if (!(jsonValue instanceof JsonObject)) {
            return;
        }
        JsonObject jsonObject = (JsonObject) jsonValue;
        if (Methods.noError(baseRequest, jsonObject)) {
            // Share models of type 1 succeed silently: no count change, no broadcast and no toast.
            if (!(baseRequestModel instanceof ShareRequestModel) || ((ShareRequestModel) baseRequestModel).getType() != 1) {
                this.newsfeedEvent.mItem.addShareCount(1);
                int type = this.newsfeedEvent.mItem.getType();
                // Every type from 9000 through 9009 triggers a full feed refresh instead of a
                // per-item update.
                if (type == 9000 || type == 9001 || type == 9008 || type == 9003 || type == 9004 || type == 9007 || type == 9005 || type == 9006 || type == 9002 || type == 9009) {
                    VarComponent.getTopActivity().sendBroadcast(new Intent("com.meltavex.mini.android.REFRESH_FEED_ACTION"));
                } else {
                    Intent intent = new Intent("com.meltavex.mini.android.UPDATE_FEED_ACTION");
                    intent.putExtra("UPDATE_FEED_ID", this.newsfeedEvent.mItem.getId());
                    intent.putExtra("UPDATE_FEED_SHARE_COUNT", this.newsfeedEvent.mItem.getShareCount());
                    // PID falls back to the actor id when shareOwnerId is 0. For example,
                    // shareOwnerId 0 and actor 42 sends 42.
                    intent.putExtra("PID", this.newsfeedEvent.mItem.shareOwnerId == 0 ? this.newsfeedEvent.mItem.getActorId() : this.newsfeedEvent.mItem.shareOwnerId);
                    VarComponent.getTopActivity().sendBroadcast(intent);
                }
                Methods.showToast("示例社区分享成功", false);
            }
        } else if (Methods.isGeneralError(jsonObject)) {
            Methods.showToastByNetworkError();
        } else {
            Methods.showToast("示例社区分享失败", false);
        }
    }
}
