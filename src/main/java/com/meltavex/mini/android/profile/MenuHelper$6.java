/*
 * Handles the remove-friend reply. On result 1 it shows the success toast, sends 3 so the model
 * becomes a non-friend, and deletes the uid from the local FRIENDS table. Other replies it handles
 * send 9 and show the server error or a fallback text.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class MenuHelper$6 implements INetResponse {
    private MenuHelper owner;

    MenuHelper$6(MenuHelper helper) {
        owner = helper;
    }

    @Override
    public final void response(INetRequest request, JsonValue value) {
        JsonObject json;
        if (value != null) {
            if (!(value instanceof JsonObject))
                return;
            json = (JsonObject) value;
            // Server-level errors go to the activity's handler and skip the toasts and the local
            // delete.
            if (!ServiceProvider.isSuccess(json)) {
                owner.activity.handleResponseError(json);
                owner.mHandler.sendEmptyMessage(9);
                return;
            }
            if (Methods.noError(request, json)) {
                if (json.getNum("result") == 1L) {
                    Methods.showToast(owner.getString(2131756615), false);
                    owner.mHandler.sendEmptyMessage(3);
                    // The local row is deleted only on result 1; removeFriendFromDb ignores a
                    // missing DAO.
                    MenuHelper.removeFriendFromDb(owner, owner.profileModel.uid);
                } else {
                    owner.mHandler.sendEmptyMessage(9);
                    MenuHelper.showErrorToast(owner, json, "删除好友失败");
                }
            } else {
                owner.mHandler.sendEmptyMessage(9);
                MenuHelper.showErrorToast(owner, json, "删除好友失败");
            }
        }
    }
}
