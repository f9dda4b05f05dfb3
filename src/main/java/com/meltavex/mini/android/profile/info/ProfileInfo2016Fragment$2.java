/*
 * Handles the emotion-status response. For a non-null, error-free object it fills the fragment's
 * existing emotionModel in place, then posts 103 so the handler refreshes the emotion view on its
 * own thread. Failed or null responses are dropped and the handler is not notified.
 */
package com.meltavex.mini.android.profile.info;

import com.meltavex.mini.android.profile.EmotionModel;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class ProfileInfo2016Fragment$2 implements INetResponse {
    private ProfileInfo2016Fragment fragment;

    ProfileInfo2016Fragment$2(ProfileInfo2016Fragment profileInfoFragment) {
        this.fragment = profileInfoFragment;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        JsonObject jsonObject = (JsonObject) jsonValue;
        if (jsonObject != null && Methods.noError(iNetRequest, jsonObject)) {
            EmotionModel.fillFromJson(jsonObject, this.fragment.emotionModel);
            this.fragment.mHandler.sendEmptyMessage(103);
        }
    }
}
