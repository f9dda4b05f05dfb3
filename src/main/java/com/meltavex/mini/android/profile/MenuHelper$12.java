/*
 * Forwards the page-unfollow response to MenuHelper$12$1 on the application handler, so the button
 * and the menu change on that handler's thread.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class MenuHelper$12
        implements INetResponse {
    final MenuHelper owner;

    MenuHelper$12(MenuHelper menuHelper) {
        owner = menuHelper;
    }

    @Override
    public final void response(INetRequest request, JsonValue value) {
        // This is only a cast: a non-object value throws here, while null reaches the runnable and
        // Methods.noError.
        JsonObject json = (JsonObject) value;
        RenrenApplication.getApplicationHandler().post(
                new MenuHelper$12$1(this, request, json));
    }
}
