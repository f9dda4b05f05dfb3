/*
 * Network callback that turns the tokens amount of a successful response into the text stored in
 * the fragment's cursorId, then posts a runnable to display it.
 */
package com.meltavex.mini.android.profile.oct;

import android.text.TextUtils;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class UserGroupsFragment2015$19 implements INetResponse {
    final UserGroupsFragment2015 fragment;

    UserGroupsFragment2015$19(UserGroupsFragment2015 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        JsonObject jsonObject = (JsonObject) jsonValue;
        if (Methods.noError(iNetRequest, jsonObject)) {
            String string;
            JsonObject tokensAccount = jsonObject.getJsonObject("TokensAccountResponse");
            if (tokensAccount != null) {
                string = tokensAccount.getString("tokensAmount");
            } else {
                string = "0";
            }
            if (string != null) {
                // The last character is dropped and then a trailing ".0" is removed. For example,
                // "12.00" becomes "12.0" and then "12".
                String substring = string.substring(0, string.length() - 1);
                if (substring.endsWith(".0")) {
                    substring = substring.substring(0, substring.length() - 2);
                }
                this.fragment.cursorId = substring;
            }
            // The default "0" trims to an empty string, so this check is what restores "0" when
            // TokensAccountResponse is missing.
            if (TextUtils.isEmpty(this.fragment.cursorId)) {
                this.fragment.cursorId = "0";
            }
            this.fragment.runOnUiThread(new UserGroupsFragment2015$19$1(this));
        }
    }
}
