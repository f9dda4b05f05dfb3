/*
 * Reply callback that posts every reply, cast to JsonObject, to the application handler. There
 * ProfileDetailMenuHelper$6$1 checks it.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class ProfileDetailMenuHelper$6 implements INetResponse {
    ProfileDetailMenuHelper helper;

    ProfileDetailMenuHelper$6() {
    }

    @Override
    public final void response(INetRequest iNetRequest, JsonValue jsonValue) {
        // The cast requires a JsonObject or null reply.
        RenrenApplication.getApplicationHandler().post(new ProfileDetailMenuHelper$6$1(this, iNetRequest, (JsonObject) jsonValue));
    }
}
