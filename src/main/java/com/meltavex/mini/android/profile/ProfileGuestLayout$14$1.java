/*
 * Network callback for the fans group join request. When Methods.noError accepts the response, it
 * posts a task to the application handler that hides the join button.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class ProfileGuestLayout$14$1 implements INetResponse {
    /**
     * Not private, so the nested runnable can reach guestLayout through it.
     */
    final ProfileGuestLayout$14 parentListener;

    ProfileGuestLayout$14$1(ProfileGuestLayout$14 parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        // The value is cast to JsonObject without a type test. Methods.noError receives it with
        // false as its third argument.
        JsonObject object = (JsonObject) jsonValue;
        if (Methods.noError(iNetRequest, object, false)) {
            // The button change is posted to the application handler instead of being made inside
            // this callback.
            RenrenApplication.getApplicationHandler().post(
                    new ProfileGuestLayout$14$1$1(this)
            );
        }
    }
}
