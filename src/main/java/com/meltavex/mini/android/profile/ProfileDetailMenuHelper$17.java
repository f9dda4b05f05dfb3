/*
 * Receives the addToBlacklist reply and posts it to the application handler, so
 * ProfileDetailMenuHelper$17$1 processes it on that handler's thread.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class ProfileDetailMenuHelper$17 implements INetResponse {
    /**
     * Kept non-private so the posted runnable can reach the helper.
     */
    final ProfileDetailMenuHelper helper;

    ProfileDetailMenuHelper$17(ProfileDetailMenuHelper profileDetailMenuHelper) {
        this.helper = profileDetailMenuHelper;
    }

    @Override
    public final void response(INetRequest iNetRequest, JsonValue jsonValue) {
        // The cast requires the reply to be a JsonObject or null.
        RenrenApplication.getApplicationHandler().post(new ProfileDetailMenuHelper$17$1(this, iNetRequest, (JsonObject) jsonValue));
    }
}
