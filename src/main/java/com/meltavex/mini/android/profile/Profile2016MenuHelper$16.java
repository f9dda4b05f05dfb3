/*
 * Unmute reply callback that only defers. It posts a runnable carrying the reply and request to
 * the application handler, and all model, menu and toast work happens there. The helper field is
 * package-visible so that the runnable can reach it.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonValue;

class Profile2016MenuHelper$16 implements INetResponse {
    final Profile2016MenuHelper helper;

    Profile2016MenuHelper$16(Profile2016MenuHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue response) {
        RenrenApplication.getApplicationHandler().post(new Profile2016MenuHelper$16$1(this, response, request));
    }
}
