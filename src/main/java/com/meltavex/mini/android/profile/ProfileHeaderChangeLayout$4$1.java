/*
 * Network callback for the head upload that does no parsing itself: it hands the request and JSON
 * to a runnable posted on the application handler, where the result is checked.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonValue;

class ProfileHeaderChangeLayout$4$1 implements INetResponse {
    final ProfileHeaderChangeLayout$4 outer;

    ProfileHeaderChangeLayout$4$1(ProfileHeaderChangeLayout$4 outer) {
        this.outer = outer;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        RenrenApplication.getApplicationHandler().post(new ProfileHeaderChangeLayout$4$1$1(this, jsonValue, iNetRequest));
    }
}
