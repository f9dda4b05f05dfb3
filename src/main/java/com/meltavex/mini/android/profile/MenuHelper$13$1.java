/*
 * Applies the remove-from-blacklist reply on the application handler. Each path past the checks
 * sends 9 to hide the progress dialog. Result 1 also resets blacklistState, so refreshMenu goes
 * back to the items for a user who is not blacklisted.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class MenuHelper$13$1
        implements Runnable {
    private MenuHelper$13 owner;
    private JsonValue value;
    private INetRequest request;

    MenuHelper$13$1(MenuHelper$13 callback, JsonValue value, INetRequest request) {
        owner = callback;
        this.value = value;
        this.request = request;
    }

    @Override
    public void run() {
        // A null fragment, a null value or a non-object value returns before 9 is sent.
        if (owner.owner.userFragment == null) {
            return;
        }
        if (this.value == null) {
            return;
        }
        if (!(this.value instanceof JsonObject))
            return;
        JsonObject json = (JsonObject) this.value;
        if (Methods.noError(request, json)) {
            // The result is narrowed to int before the compare; for example 4294967297 would
            // become 1.
            int result = (int) json.getNum("result");
            if (result == 1) {
                Methods.showToast("黑名单移出成功", true);
                owner.owner.mHandler.sendEmptyMessage(9);
                owner.owner.profileModel.blacklistState = 0;
                owner.owner.refreshMenu(owner.owner.profileModel);
                owner.owner.menuAdapter.notifyDataSetChanged();
                owner.owner.userFragment.bindViews();
            } else {
                owner.owner.mHandler.sendEmptyMessage(9);
                Methods.showToast(owner.owner.getString(2131755594), true);
            }
            return;
        } else {
            owner.owner.mHandler.sendEmptyMessage(9);
            // The server's error_msg is shown as it is, with no fallback text.
            Methods.showToast(json.getString("error_msg"), true);
        }
    }

}
