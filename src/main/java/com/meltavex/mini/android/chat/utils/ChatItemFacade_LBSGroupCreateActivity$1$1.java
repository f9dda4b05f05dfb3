/*
 * Handles the reply to the group activity detail request sent when a group-activity chat bubble is
 * clicked. The progress dialog shown by the click listener is closed here on every reply. On
 * success, fields from the reply are copied into the ActivityDataWapper built by the listener, and
 * navigation is posted to the UI thread. Two known failures show a toast.
 */
package com.meltavex.mini.android.chat.utils;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.lbsgroup.activities.ActivityDataWapper;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;
import com.meltavex.mobile.android.network.talk.db.module.Room;

class ChatItemFacade_LBSGroupCreateActivity$1$1 implements INetResponse {
    /**
     * These three fields are read later by the UI-thread runnable to open the detail screen.
     */
    final ChatItemFacade_LBSGroupCreateActivity$1 clickListener;
    final ActivityDataWapper activityData;
    final Room room;

    ChatItemFacade_LBSGroupCreateActivity$1$1(ChatItemFacade_LBSGroupCreateActivity$1 chatItemFacade_LBSGroupCreateActivity$1, ActivityDataWapper activityDataWapper, Room room) {
        this.clickListener = chatItemFacade_LBSGroupCreateActivity$1;
        this.activityData = activityDataWapper;
        this.room = room;
    }

    @Override // com.meltavex.mini.net.INetResponse
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        // This runs before the error checks, so the spinner closes for success and failure alike.
        this.clickListener.activity.progressDialog.dismiss();
        // The reply is assumed to be a JSON object. Any other JsonValue subtype throws
        // ClassCastException here.
        JsonObject jsonObject = (JsonObject) jsonValue;
        if (Methods.noError(iNetRequest, jsonObject)) {
            // The numbers from the reply are narrowed to int with a plain cast, so values above
            // Integer.MAX_VALUE wrap around.
            this.activityData.state = (int) jsonObject.getNum("state");
            this.activityData.memberCount = (int) jsonObject.getNum("user_state");
            this.activityData.coverUrl = jsonObject.getString("creator_name");
            this.activityData.createTime = jsonObject.getNum("creator_id");
            this.activityData.creatorName = jsonObject.getString("creator_head_url");
            // Android only allows view work on the main thread, so opening the fragment is posted
            // through runOnUiThread.
            this.clickListener.adapter.activity.runOnUiThread(new ChatItemFacade_LBSGroupCreateActivity$1$1$1(this));
        } else if (Methods.isGeneralError(jsonObject)) {
            Methods.showToast(R.string.lbsgroup_data_auth_error, false);
        } else if (jsonObject.getNum("error_code") == 2001) {
            Methods.showToast(R.string.lbsgroup_data_remove_error, false);
        }
    }
}
