/*
 * Handles the reply to following or unfollowing a person; toggleFollow builds it with the toast
 * texts and the what code for the chosen direction. On result 1 it shows the success toast, sends
 * successWhat (18 or 19) to mHandler and broadcasts ACTION_FOLLOW_CHANGED with the uid and type.
 * Each failure it handles sends 9.
 */
package com.meltavex.mini.android.profile;

import android.content.Intent;

import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class MenuHelper$11 implements INetResponse {
    private MenuHelper owner;
    private String successMessage;
    private int successWhat;
    private int type;
    private String failMessage;

    MenuHelper$11(MenuHelper helper, String successMessage, int successWhat, int type, String failMessage) {
        owner = helper;
        this.successMessage = successMessage;
        this.successWhat = successWhat;
        this.type = type;
        this.failMessage = failMessage;
    }

    @Override
    public final void response(INetRequest request, JsonValue value) {
        JsonObject json;
        // A null or non-object value returns without sending any message.
        if (value != null) {
            if (!(value instanceof JsonObject))
                return;
            json = (JsonObject) value;
            // Errors reported through ServiceProvider.isSuccess go to the activity's handler and
            // skip the toasts below.
            if (!ServiceProvider.isSuccess(json)) {
                owner.activity.handleResponseError(json);
                owner.mHandler.sendEmptyMessage(9);
                return;
            }
            if (Methods.noError(request, json)) {
                if (json.getNum("result") == 1L) {
                    Methods.showToast(this.successMessage, false);
                    owner.mHandler.sendEmptyMessage(this.successWhat);
                    Intent intent = new Intent(
                            MenuHelper.ACTION_FOLLOW_CHANGED);
                    intent.putExtra("uid",
                            owner.profileModel.uid);
                    // type is the value given to toggleFollow: 0 for the unfollow label and 1 for
                    // the follow label.
                    intent.putExtra("type", this.type);
                    owner.activity.sendBroadcast(intent);
                } else {
                    Methods.showToast(this.failMessage, false);
                    owner.mHandler.sendEmptyMessage(9);
                }
            } else {
                MenuHelper.showErrorToast(owner, json, this.failMessage);
                owner.mHandler.sendEmptyMessage(9);
            }
        }
    }

}
