/*
 * Handles the emotion save response. A true result updates emotionModel with the pending emotionId
 * and its label, refreshes the view through message 103, sends a sticky broadcast and shows a
 * success toast.
 */
package com.meltavex.mini.android.profile.info;

import android.content.Intent;

import com.meltavex.mini.android.profile.EmotionModel;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

final class ProfileInfoFragment$26 implements INetResponse {
    private ProfileInfoFragment fragment;

    ProfileInfoFragment$26(ProfileInfoFragment profileInfoFragment) {
        this.fragment = profileInfoFragment;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        JsonObject jsonObject = (JsonObject) jsonValue;
        if (jsonObject == null) {
            return;
        }
        if (Methods.noError(iNetRequest, jsonObject)) {
            boolean result = jsonObject.getBool("result");
            // A missing emotionModel counts as a failure even when the server reports success, so
            // the failure toast is shown and nothing is updated.
            if (this.fragment.emotionModel == null || !result) {
                Methods.showToast((CharSequence) "修改失败！", false);
                return;
            }
            this.fragment.emotionModel.loveType = this.fragment.emotionId;
            this.fragment.emotionModel.loveTypeLabel = EmotionModel.labelForLoveType(this.fragment.emotionId);
            this.fragment.mHandler.sendEmptyMessage(103);
            // sendStickyBroadcast keeps the intent after delivery, so receivers that register
            // later for this action still get it.
            Intent intent = new Intent("com.meltavex.android.mobile.profile.info.data");
            this.fragment.getHostActivity().sendStickyBroadcast(intent);
            Methods.showToast((CharSequence) "修改完成", false);
        }
    }
}
