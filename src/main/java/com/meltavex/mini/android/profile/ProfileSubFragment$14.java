/*
 * Handles the access-check response. A has_right value of 99 grants access, and that result is
 * written to the profile model and passed to the parent profile fragment. The user_id from the
 * response goes to the model and is posted to the header layout through the application handler.
 * Non-object or error responses change nothing.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class ProfileSubFragment$14 implements INetResponse {
    private ProfileSubFragment fragment;

    ProfileSubFragment$14(ProfileSubFragment profileSubFragment) {
        this.fragment = profileSubFragment;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        if (jsonValue instanceof JsonObject) {
            JsonObject jsonObject = (JsonObject) jsonValue;
            if (Methods.noError(iNetRequest, jsonObject, false)) {
                if (this.fragment.profileModel != null) {
                    // Any has_right other than 99 means no access; uid is replaced by the server's
                    // user_id.
                    this.fragment.profileModel.hasRight = jsonObject.getNum("has_right") == 99;
                    this.fragment.profileModel.uid = jsonObject.getNum("user_id");
                }
                if (this.fragment.profileFragment != null) {
                    this.fragment.profileFragment.setHasRight(jsonObject.getNum("has_right") == 99);
                }
                if (this.fragment.headerLayout != null) {
                    ProfileHeaderLayout layout = this.fragment.headerLayout;
                    long userId = jsonObject.getNum("user_id");
                    // The header update is posted, not run inline, so it happens on the handler's
                    // thread.
                    RenrenApplication.getApplicationHandler().post(new ProfileHeaderLayout$10(layout, userId));
                }
            }
        }
    }
}
