/*
 * Handles the network reply for the profile request. A reply that fails the error check only
 * refreshes the list. A good reply is parsed into the fragment's profile model, and the profile
 * views are redrawn from it.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

final class ProfileSubForOtherFragment$11 implements INetResponse {
    private ProfileSubForOtherFragment fragment;

    ProfileSubForOtherFragment$11(ProfileSubForOtherFragment profileSubForOtherFragment) {
        this.fragment = profileSubForOtherFragment;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        // The reply is cast straight to JsonObject, so this handler expects an object body.
        JsonObject jsonObject = (JsonObject) jsonValue;
        // The false argument goes into Methods.noError. On failure the model is left as it was and
        // only the list is refreshed.
        if (!Methods.noError(iNetRequest, jsonObject, false)) {
            this.fragment.postListRefresh();
            return;
        }
        // parseModel gets the current model, and its return value replaces the field before
        // updateProfileViews reads it.
        this.fragment.profileModel = this.fragment.profileDataHelper.parseModel(jsonObject, this.fragment.profileModel);
        this.fragment.updateProfileViews();
    }
}
