/*
 * Handles an emotion load response by filling the fragment's emotionModel in place and sending
 * message 103, which makes the handler call fillEmotion.
 */
package com.meltavex.mini.android.profile.info;

import com.meltavex.mini.android.profile.EmotionModel;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

final class ProfileInfoFragment$2 implements INetResponse {
    private ProfileInfoFragment fragment;

    ProfileInfoFragment$2(ProfileInfoFragment profileInfoFragment) {
        this.fragment = profileInfoFragment;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        JsonObject jsonObject = (JsonObject) jsonValue;
        if (jsonObject == null) {
            return;
        }
        // A null body or an error response leaves emotionModel untouched and sends nothing, so the
        // emotion view keeps its earlier content.
        if (Methods.noError(iNetRequest, jsonObject)) {
            EmotionModel.fillFromJson(jsonObject, this.fragment.emotionModel);
            this.fragment.mHandler.sendEmptyMessage(103);
        }
    }
}
