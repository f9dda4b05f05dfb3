/*
 * Handles the permission check response and records in isWatchedFlag whether has_right equalled
 * 99; ProfileInfoFragment$19$1 reads this flag before showing another user's emotion.
 */
package com.meltavex.mini.android.profile.info;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

final class ProfileInfoFragment$17 implements INetResponse {
    private ProfileInfoFragment fragment;

    ProfileInfoFragment$17(ProfileInfoFragment profileInfoFragment) {
        this.fragment = profileInfoFragment;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        boolean hasRight = false;
        // A non-object value or an error response leaves isWatchedFlag unchanged, and any
        // successful response other than 99 sets it to false.
        if (jsonValue instanceof JsonObject) {
            JsonObject jsonObject = (JsonObject) jsonValue;
            if (Methods.noError(iNetRequest, jsonObject, false)) {
                if (jsonObject.getNum("has_right") == 99) {
                    hasRight = true;
                }
                this.fragment.isWatchedFlag = hasRight;
            }
        }
    }
}
