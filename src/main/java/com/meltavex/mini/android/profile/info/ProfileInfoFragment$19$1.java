/*
 * Applies the emotion response on the UI thread. For the viewer's own profile it caches the JSON
 * under the profile uid and fills the emotion view; for other profiles it fills the view only when
 * viewing is permitted.
 */
package com.meltavex.mini.android.profile.info;

import com.meltavex.mini.android.profile.EmotionModel;
import com.meltavex.mini.android.utils.JasonFileUtil;
import com.meltavex.mini.android.utils.JasonFileUtil$JASONCACHETYPE;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class ProfileInfoFragment$19$1 implements Runnable {
    private INetRequest request;
    private JsonValue value;
    private ProfileInfoFragment$19 emotionResponse;

    ProfileInfoFragment$19$1(ProfileInfoFragment$19 profileInfoFragment$19, JsonValue jsonValue, INetRequest iNetRequest) {
        this.emotionResponse = profileInfoFragment$19;
        this.value = jsonValue;
        this.request = iNetRequest;
    }

    @Override
    public void run() {
        JsonObject jsonObject = (JsonObject) this.value;
        if (Methods.noError(this.request, jsonObject)) {
            if (this.emotionResponse.fragment.isMyProfile) {
                JasonFileUtil.saveCache(JasonFileUtil$JASONCACHETYPE.PROFILE_EMOTION, String.valueOf(this.emotionResponse.fragment.profileModel.uid), jsonObject);
            } else if (!(this.emotionResponse.fragment.isWatchedFlag && this.emotionResponse.fragment.profileModel.showEmotion)) {
                return;
            }
            EmotionModel.fillFromJson(jsonObject, this.emotionResponse.fragment.emotionModel);
            this.emotionResponse.fragment.fillEmotion();
        } else if (jsonObject != null) {
            Methods.showToast(jsonObject.getString("error_msg"), false);
        }
    }
}
