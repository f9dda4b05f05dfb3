/*
 * Handles the delete-friend reply started by deleteFriend, which showed the indicator with code
 * 24. On result 1 it shows a success toast, sends code 3 so the handler clears the relation flags
 * on the model, and deletes the friend's local record by uid. Every other outcome sends code 9 to
 * hide the indicator, plus a failure text when the reply was a valid object.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class Profile2016MenuHelper$8 implements INetResponse {
    private Profile2016MenuHelper helper;

    Profile2016MenuHelper$8(Profile2016MenuHelper profile2016MenuHelper) {
        this.helper = profile2016MenuHelper;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        if (jsonValue != null && (jsonValue instanceof JsonObject)) {
            JsonObject jsonObject = (JsonObject) jsonValue;
            if (ServiceProvider.isResponseValid(jsonObject)) {
                if (Methods.noError(iNetRequest, jsonObject)) {
                    if (jsonObject.getNum("result") == 1) {
                        Methods.showToast(this.helper.getString(2131756615), false);
                        this.helper.mHandler.sendEmptyMessage(3);
                        // If the friends DAO cannot be found, deleteFriendRecord ignores the
                        // exception, so the reply still counts as a success.
                        this.helper.deleteFriendRecord(this.helper.profileModel.uid);
                        return;
                    }
                    this.helper.mHandler.sendEmptyMessage(9);
                    Methods.showToast("删除好友失败", false);
                    return;
                }
                // When noError rejects the reply, the server's error_msg is preferred over the
                // fallback text.
                this.helper.mHandler.sendEmptyMessage(9);
                Profile2016MenuHelper.showErrorToast(jsonObject, "删除好友失败");
                return;
            }
            // A reply that fails the validity check is handed to the activity and then the
            // indicator is hidden, with no toast from here.
            this.helper.activity.handleResponseError(jsonObject);
            this.helper.mHandler.sendEmptyMessage(9);
        }
    }
}
