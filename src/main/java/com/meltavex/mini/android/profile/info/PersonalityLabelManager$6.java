/*
 * Handles the server reply to the personality update sent by savePersonality. On result 1 it reads
 * the personality back from the request's own personality_haunt parameter, not from the reply. It
 * stores that in profile.personality and notifies profile.personalityState. Any other result shows
 * a toast.
 */
package com.meltavex.mini.android.profile.info;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponseWrapper;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonParser;
import com.meltavex.mini.utils.json.JsonValue;

class PersonalityLabelManager$6 extends INetResponseWrapper {
    private PersonalityLabelManager owner;

    PersonalityLabelManager$6(PersonalityLabelManager manager) {
        this.owner = manager;
    }

    @Override
    public final void onSuccessResponse(INetRequest iNetRequest, JsonObject jsonObject) {
        if (((int) jsonObject.getNum("result")) == 1) {
            String attrJson = iNetRequest.getJsonParams().getString("personality_haunt");
            JsonObject data = (JsonObject) JsonParser.parseString(attrJson);
            if (data != null) {
                data.toString();
                // A missing personality key is stored as an empty string, so this line never sets
                // profile.personality to null.
                this.owner.profile.personality = data.getString("personality") == null ? "" : data.getString("personality");
                if (this.owner.profile.personalityState != null) {
                    this.owner.profile.personalityState.notifyChanged();
                }
            }
            return;
        }
        Methods.showToast("个性修改失败，请检查是否有违禁词", true);
    }

    @Override
    public final void onErrorResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        super.onErrorResponse(iNetRequest, jsonValue);
    }
}
