/*
 * Forwards the unshield reply to MenuHelper$19$1 on the application handler without looking at it;
 * the runnable does all the checks.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonValue;

class MenuHelper$19 implements INetResponse {
    final MenuHelper owner;

    MenuHelper$19(MenuHelper menuHelper) {
        owner = menuHelper;
    }

    @Override
    public final void response(final INetRequest iNetRequest, final JsonValue jsonValue) {
        RenrenApplication.getApplicationHandler().post(
                new MenuHelper$19$1(this, jsonValue, iNetRequest));
    }
}
