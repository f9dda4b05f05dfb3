/*
 * Applies the unshield reply on the application handler. Each path sends 9 to hide the progress
 * dialog. Result 1 also clears feedShieldState, so a friend's menu offers label 2131756602 again.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class MenuHelper$19$1
        implements Runnable {
    private MenuHelper$19 owner;
    private JsonValue value;
    private INetRequest request;

    MenuHelper$19$1(MenuHelper$19 callback, JsonValue value, INetRequest request) {
        owner = callback;
        this.value = value;
        this.request = request;
    }

    @Override
    public void run() {
        // No userFragment check comes first here, unlike MenuHelper$13$1; only bindViews below
        // tests for the fragment.
        if (this.value != null && this.value instanceof JsonObject) {
            JsonObject json = (JsonObject) this.value;
            if (Methods.noError(request, json)) {
                int result = (int) json.getNum("result");
                if (result == 1) {
                    owner.owner.mHandler.sendEmptyMessage(9);
                    Methods.showToast("已取消屏蔽", true);
                    owner.owner.profileModel.feedShieldState = 0;
                    owner.owner.refreshMenu(owner.owner.profileModel);
                    owner.owner.menuAdapter.notifyDataSetChanged();
                    if (owner.owner.userFragment != null) {
                        owner.owner.userFragment.bindViews();
                    }
                } else {
                    owner.owner.mHandler.sendEmptyMessage(9);
                    Methods.showToast("取消屏蔽失败", true);
                }
            } else {
                owner.owner.mHandler.sendEmptyMessage(9);
                // The server's error_msg is shown as it is.
                Methods.showToast(json.getString("error_msg"), true);
            }
            return;
        }
        // Null or non-object value: only the dialog is hidden.
        owner.owner.mHandler.sendEmptyMessage(9);
    }

}
