/*
 * Handles the server reply to a delete request for the card's item. When the reply is a JSON
 * object with no error and a result of 1, it logs the delete, shows a toast and broadcasts an
 * intent carrying the item id and pid. An error reply goes to the root activity's error handler.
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

class ProfileShareNameCard$4 implements INetResponse {
    private ProfileShareNameCard card;

    ProfileShareNameCard$4(ProfileShareNameCard card) {
        this.card = card;
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue jsonValue) {
        // Any reply that is not a JSON object is ignored without feedback.
        if (jsonValue instanceof JsonObject) {
            JsonObject jsonObject = (JsonObject) jsonValue;
            if (Methods.noError(request, jsonObject)) {
                // Any other result value ends here, with no log, toast or broadcast.
                if (((int) jsonObject.getNum("result")) == 1) {
                    StatisticsManager.logDelete(1, String.valueOf(NewsfeedEvent.DEFAULT_LIMIT), String.valueOf(this.card.mItem.getId()), String.valueOf(this.card.mItem.getType()));
                    Methods.showToast("删除成功", false);
                    // Share-source type 1 selects the share action and extra key, and any other
                    // value selects the collection pair. For example, type 2 sends
                    // DELETE_PROFILE_COLLECTION with DELETE_PROFILE_COLLECTION_ID.
                    String action = this.card.mItem.shareSourceType == 1 ? "com.meltavex.mini.android.DELETE_PROFILE_SHARE" : "com.meltavex.mini.android.DELETE_PROFILE_COLLECTION";
                    String extraKey = this.card.mItem.shareSourceType == 1 ? "DELETE_PROFILE_SHARE_ID" : "DELETE_PROFILE_COLLECTION_ID";
                    Intent intent = new Intent(action);
                    intent.putExtra(extraKey, this.card.mItem.getId());
                    intent.putExtra("PID", this.card.mItem.pid);
                    VarComponent.getRootActivity().sendBroadcast(intent);
                }
            } else {
                VarComponent.getRootActivity().handleError(jsonObject);
            }
        }
    }
}
