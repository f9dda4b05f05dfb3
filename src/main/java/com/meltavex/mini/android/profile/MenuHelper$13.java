/*
 * Passes the remove-from-blacklist reply unchecked to MenuHelper$13$1 on the application handler,
 * where all the null and type checks happen.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonValue;

class MenuHelper$13 implements INetResponse {
    final MenuHelper owner;

    MenuHelper$13(MenuHelper menuHelper) {
        owner = menuHelper;
    }

    @Override
    public final void response(final INetRequest iNetRequest, final JsonValue value) {
        RenrenApplication.getApplicationHandler().post(
                new MenuHelper$13$1(this, value, iNetRequest));
    }
}
