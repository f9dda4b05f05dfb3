/*
 * Success callback for the live preview request from requestUserInfo; it moves the JSON object to
 * the application handler, where ProfileHeaderLayout$22$1 updates the live subscribe section.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponseWrapper;
import com.meltavex.mini.utils.json.JsonObject;

class ProfileHeaderLayout$22 extends INetResponseWrapper {
    final ProfileHeaderLayout layout;

    ProfileHeaderLayout$22(ProfileHeaderLayout profileHeaderLayout) {
        this.layout = profileHeaderLayout;
    }

    @Override
    public final void onSuccessResponse(INetRequest iNetRequest, JsonObject jsonObject) {
        RenrenApplication.getApplicationHandler().post(new ProfileHeaderLayout$22$1(this, jsonObject));
    }
}
