/*
 * Handles the add-to-blocklist reply. Result 1 shows the success toast, sends 7 to mark the user
 * blacklisted and not a friend, and deletes the uid from the local FRIENDS table. Other results
 * send 9.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class MenuHelper$9 implements INetResponse {
    private MenuHelper owner;

    MenuHelper$9(MenuHelper helper) {
        owner = helper;
    }

    @Override
    public final void response(INetRequest request, JsonValue value) {
        JsonObject json;
        if (value != null) {
            if (!(value instanceof JsonObject))
                return;
            json = (JsonObject) value;
            if (!ServiceProvider.isSuccess(json)) {
                owner.activity.handleResponseError(json);
                owner.mHandler.sendEmptyMessage(9);
                return;
            }
            if (Methods.noError(request, json)) {
                if (json.getNum("result") == 1L) {
                    Methods.showToast(owner.getString(2131756956), false);
                    owner.mHandler.sendEmptyMessage(7);
                    // Deletes the row for profileModel.uid; a NotFoundDAOException is printed and
                    // otherwise ignored.
                    MenuHelper.removeCurrentFriendFromDb(owner);
                } else {
                    owner.mHandler.sendEmptyMessage(9);
                    Methods.showToast(owner.getString(2131756955), false);
                }
            } else {
                // When noError fails, only the dialog is hidden and no toast is shown here.
                owner.mHandler.sendEmptyMessage(9);
            }
        }
    }

}
