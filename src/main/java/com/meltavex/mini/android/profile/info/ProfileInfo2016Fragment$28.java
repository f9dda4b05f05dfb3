/*
 * Reads the has_right value of a rights-check response into the fragment's hasRight field. The
 * instanceof test also rejects a null response. On a failed or errored response, hasRight keeps
 * its previous value.
 */
package com.meltavex.mini.android.profile.info;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class ProfileInfo2016Fragment$28 implements INetResponse {
    private ProfileInfo2016Fragment fragment;

    ProfileInfo2016Fragment$28(ProfileInfo2016Fragment profileInfoFragment) {
        this.fragment = profileInfoFragment;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        if (jsonValue instanceof JsonObject) {
            JsonObject jsonObject = (JsonObject) jsonValue;
            if (Methods.noError(iNetRequest, jsonObject, false)) {
                // Only the exact value 99 sets hasRight; any other number clears it.
                this.fragment.hasRight = jsonObject.getNum("has_right") == 99;
            }
        }
    }
}
