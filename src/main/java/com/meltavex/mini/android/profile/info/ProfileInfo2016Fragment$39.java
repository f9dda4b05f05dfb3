/*
 * Response handler for saving the selected emotion. When the request succeeds and the result flag
 * is true, it copies selectedEmotion and its label into the fragment's emotionModel. It then posts
 * message 103, sends the profile info data sticky broadcast and shows a success toast. A false
 * result or a null emotionModel shows a failure toast instead. A null response, or one that fails
 * noError, shows nothing.
 */
package com.meltavex.mini.android.profile.info;

import android.content.Intent;

import com.meltavex.mini.android.profile.EmotionModel;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class ProfileInfo2016Fragment$39 implements INetResponse {
    private ProfileInfo2016Fragment fragment;

    ProfileInfo2016Fragment$39(ProfileInfo2016Fragment profileInfo2016Fragment) {
        this.fragment = profileInfo2016Fragment;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        JsonObject jsonObject = (JsonObject) jsonValue;
        if (jsonObject != null && Methods.noError(iNetRequest, jsonObject)) {
            boolean boolValue = jsonObject.getBool("result");
            if (this.fragment.emotionModel != null && boolValue) {
                // The model fields are set before message 103 is posted and the broadcast is sent,
                // so both see the new loveType and label.
                this.fragment.emotionModel.loveType = this.fragment.selectedEmotion;
                this.fragment.emotionModel.loveTypeLabel = EmotionModel.labelForLoveType(this.fragment.selectedEmotion);
                this.fragment.mHandler.sendEmptyMessage(103);
                Intent intent = new Intent("com.meltavex.android.mobile.profile.info.data");
                this.fragment.getHostActivity().sendStickyBroadcast(intent);
                Methods.showToast("修改完成", false);
            } else {
                Methods.showToast("修改失败！", false);
            }
        }
    }
}
