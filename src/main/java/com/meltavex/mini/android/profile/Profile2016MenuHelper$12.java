/*
 * Unblock reply callback that does no work itself. It wraps the reply and request in a runnable
 * and posts it to the application handler, so the model and toast updates run on that handler's
 * thread. The helper field is package-visible so that the runnable can reach it.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonValue;

class Profile2016MenuHelper$12 implements INetResponse {
    final Profile2016MenuHelper helper;

    Profile2016MenuHelper$12(Profile2016MenuHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue response) {
        RenrenApplication.getApplicationHandler().post(new Profile2016MenuHelper$12$1(this, response, request));
    }
}
