/*
 * Handles the emotion-data network response for the profile fragment and moves all of its work
 * onto the UI thread before it touches fragment state. On success, the own profile's JSON is
 * cached under its uid and then applied. For another user's profile it is applied only when
 * watchPending and showEmotion are both set. Applying fills the shared emotionModel in place and
 * rebinds the emotion view. On a server error, the response's error_msg is shown as a toast.
 */
package com.meltavex.mini.android.profile.info;

import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;
import com.meltavex.mini.android.profile.EmotionModel;
import com.meltavex.mini.android.utils.JasonFileUtil;
import com.meltavex.mini.android.utils.JasonFileUtil$JASONCACHETYPE;
import com.meltavex.mini.android.utils.Methods;

class ProfileInfo2016Fragment$30 implements INetResponse {
    final ProfileInfo2016Fragment fragment;

    ProfileInfo2016Fragment$30(ProfileInfo2016Fragment profileInfo2016Fragment) {
        this.fragment = profileInfo2016Fragment;
    }

    @Override
    public final void onResponse(final INetRequest iNetRequest, final JsonValue jsonValue) {
        // The work runs inside a UI-thread Runnable because the branches below change the
        // fragment's model and call bindEmotion.
        this.fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JsonObject jsonObject = (JsonObject) jsonValue;
                if (Methods.noError(iNetRequest, jsonObject)) {
                    if (fragment.isMe) {
                        // the own profile's emotion data is cached locally
                        JasonFileUtil.saveJsonCache(JasonFileUtil$JASONCACHETYPE.PROFILE_EMOTION, String.valueOf(fragment.profileModel.uid), jsonObject);
                    } else if (!(fragment.watchPending && fragment.profileModel.showEmotion)) {
                        return;
                    }
                    EmotionModel.fillFromJson(jsonObject, fragment.emotionModel);
                    fragment.bindEmotion();
                    return;
                }
                // When noError fails and the object is null, there is no message to read, so
                // nothing is shown.
                if (jsonObject != null) {
                    Methods.showToast(jsonObject.getString("error_msg"), false);
                }
            }
        });
    }
}
