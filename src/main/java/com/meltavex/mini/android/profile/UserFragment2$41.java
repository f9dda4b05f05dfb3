/*
 * Receives the profile reply and posts the failure Runnable (UserFragment2$41$1) or the success
 * Runnable (UserFragment2$41$2) to the UI thread. When the reply succeeds on the user's own
 * profile, it also saves the JSON to the profile cache. Whatever the outcome, it then stops the
 * list's refresh animation if the list exists and clears isRefreshing.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.android.utils.JasonFileUtil;
import com.meltavex.mini.android.utils.JasonFileUtil$JASONCACHETYPE;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class UserFragment2$41 implements INetResponse {
    final UserFragment2 fragment;

    UserFragment2$41(UserFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void response(INetRequest iNetRequest, JsonValue jsonValue) {
        final JsonObject json = (JsonObject) jsonValue;
        if (!Methods.noError(iNetRequest, json, false)) {
            fragment.runOnUiThread(new UserFragment2$41$1(this, json));
        } else {
            fragment.runOnUiThread(new UserFragment2$41$2(this, json));
            if (fragment.isSelf) {
                // The save runs on this thread and may happen before the posted Runnable has
                // parsed the reply; the file name uses the uid already held in profileModel.
                JasonFileUtil.saveJsonWithSuffix(JasonFileUtil$JASONCACHETYPE.PROFILE_USER, String.valueOf(fragment.profileModel.uid), json);
            }
        }
        if (fragment.listView != null) {
            fragment.listView.cancelRefreshAnimation();
        }
        fragment.isRefreshing = false;
    }
}
