/*
 * Handles the server reply to the delete request sent by deletePhoto. Replies that are not JSON
 * objects are ignored, and error replies go to the top activity's error handling. A success with
 * result 1 is logged, confirmed with a toast, and broadcast with the item's id and pid.
 */
package com.meltavex.mini.android.profile.item;

import android.content.Intent;

import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.statisticsLog.StatisticsManager;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class ProfileSharePhoto$8 implements INetResponse {
    private ProfileSharePhoto photo;

    ProfileSharePhoto$8(ProfileSharePhoto photo) {
        this.photo = photo;
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue jsonValue) {
        if (jsonValue instanceof JsonObject) {
            JsonObject jsonObject = (JsonObject) jsonValue;
            if (!Methods.noError(request, jsonObject)) {
                VarComponent.getTopActivity().handleResponseError(jsonObject);
            } else if (((int) jsonObject.getNum("result")) == 1) {
                StatisticsManager.logDelete(1, String.valueOf(NewsfeedEvent.DEFAULT_LIMIT), String.valueOf(this.photo.mItem.getId()), String.valueOf(this.photo.mItem.getType()));
                Methods.showToast("删除成功", false);
                // Both the broadcast action and the id extra key follow sourceType: 1 picks the
                // share pair, and any other value picks the collection pair. This matches the type
                // that deletePhoto sent to the server.
                String action = this.photo.mItem.sourceType == 1 ? "com.meltavex.mini.android.DELETE_PROFILE_SHARE" : "com.meltavex.mini.android.DELETE_PROFILE_COLLECTION";
                String extraKey = this.photo.mItem.sourceType == 1 ? "DELETE_PROFILE_SHARE_ID" : "DELETE_PROFILE_COLLECTION_ID";
                Intent intent = new Intent(action);
                intent.putExtra(extraKey, this.photo.mItem.getId());
                intent.putExtra("PID", this.photo.mItem.pid);
                VarComponent.getTopActivity().sendBroadcast(intent);
            }
        }
    }
}
