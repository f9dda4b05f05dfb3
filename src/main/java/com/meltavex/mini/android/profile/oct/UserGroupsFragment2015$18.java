/*
 * Network callback that reads rewardAccount.rewardCount from a successful response and posts it to
 * the UI thread for the wallet display.
 */
package com.meltavex.mini.android.profile.oct;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class UserGroupsFragment2015$18 implements INetResponse {
    final UserGroupsFragment2015 fragment;

    UserGroupsFragment2015$18(UserGroupsFragment2015 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        JsonObject jsonObject = (JsonObject) jsonValue;
        if (Methods.noError(iNetRequest, jsonObject)) {
            JsonObject rewardAccount = jsonObject.getJsonObject("rewardAccount");
            // Without a rewardAccount object, the wallet text and RewardUtils.defaultAmount keep
            // their current values, as they also do for failed responses.
            if (rewardAccount == null) {
                return;
            }
            String str = rewardAccount.getString("rewardCount");
            this.fragment.runOnUiThread(new UserGroupsFragment2015$18$1(this, str));
        }
    }
}
