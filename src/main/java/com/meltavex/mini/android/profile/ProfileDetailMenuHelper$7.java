/*
 * Receives the reply to the unfollow request that onItemClick makes in follow mode. It posts the
 * reply to the application handler for ProfileDetailMenuHelper$7$1.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class ProfileDetailMenuHelper$7 implements INetResponse {
    /**
     * Kept non-private so the posted runnable can reach the helper.
     */
    final ProfileDetailMenuHelper helper;

    ProfileDetailMenuHelper$7(ProfileDetailMenuHelper profileDetailMenuHelper) {
        this.helper = profileDetailMenuHelper;
    }

    @Override
    public final void response(INetRequest iNetRequest, JsonValue jsonValue) {
        // The cast requires a JsonObject or null reply.
        RenrenApplication.getApplicationHandler().post(new ProfileDetailMenuHelper$7$1(this, iNetRequest, (JsonObject) jsonValue));
    }
}
