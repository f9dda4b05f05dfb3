/*
 * Applies the emotion reply on the UI thread. A good reply is used only after the profile has
 * loaded. Emotion data is filled in only on the user's own profile or when canViewEmotion allows
 * it, but the signature is refreshed either way. The raw reply is cached only on the user's own
 * profile, and a failed reply shows its error_msg.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.android.utils.JasonFileUtil;
import com.meltavex.mini.android.utils.JasonFileUtil$JASONCACHETYPE;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class UserFragment2$45$1 implements Runnable {
    private UserFragment2$45 owner;
    private JsonValue value;
    private INetRequest request;

    UserFragment2$45$1(UserFragment2$45 owner, JsonValue value, INetRequest request) {
        this.owner = owner;
        this.value = value;
        this.request = request;
    }

    @Override
    public void run() {
        JsonObject obj = (JsonObject) this.value;
        if (Methods.noError(this.request, obj)) {
            // If the profile load has not succeeded yet, or failed with code 20006, the reply is
            // dropped without a message.
            if (owner.fragment.isPageLoaded) {
                if (owner.fragment.isSelf || owner.fragment.profileModel.canViewEmotion) {
                    EmotionModel.fillFromJson(obj, owner.fragment.emotionModel);
                }
                owner.fragment.updateSignature();
                if (owner.fragment.isSelf) {
                    JasonFileUtil.saveJsonWithSuffix(JasonFileUtil$JASONCACHETYPE.PROFILE_EMOTION, String.valueOf(owner.fragment.profileModel.uid), obj);
                }
            }
        } else if (obj != null) {
            Methods.showToast(obj.getString("error_msg"), false);
        }
    }
}
