/*
 * Receives the head-upload response and hands it, together with its request, to the application
 * handler, so the result is processed there rather than on the thread that delivered the response.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonValue;

class ProfileHeaderLayout$14$1 implements INetResponse {
    final ProfileHeaderLayout$14 cropListener;

    ProfileHeaderLayout$14$1(ProfileHeaderLayout$14 profileHeaderLayout$14) {
        this.cropListener = profileHeaderLayout$14;
    }

    @Override // com.meltavex.mini.net.INetResponse
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        RenrenApplication.getApplicationHandler().post(new ProfileHeaderLayout$14$1$1(this, jsonValue, iNetRequest));
    }
}
