/*
 * Receives the page-follow response and hands it to MenuHelper$10$1 on the application handler,
 * where the views and the menu are changed.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class MenuHelper$10
        implements INetResponse {
    final MenuHelper owner;

    MenuHelper$10(MenuHelper menuHelper) {
        owner = menuHelper;
    }

    @Override
    public final void response(INetRequest request, JsonValue value) {
        // A value that is not a JsonObject makes this cast throw; a null value passes on to the
        // runnable.
        JsonObject json = (JsonObject) value;
        RenrenApplication.getApplicationHandler().post(
                new MenuHelper$10$1(this, request, json));
    }
}
