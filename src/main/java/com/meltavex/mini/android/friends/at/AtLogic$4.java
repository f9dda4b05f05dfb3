/*
 * Receives the privacy-status reply requested by setFriendsInfo. On a successful JsonObject it
 * stores privacy_level in AtLogic.privacyLevel, which canAtFriends and the @ button check. On a
 * general error it shows the network error toast. A reply that is not a JsonObject, or that has no
 * privacy_level, leaves privacyLevel as it was, so it stays -1 if nothing set it earlier.
 */
package com.meltavex.mini.android.friends.at;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class AtLogic$4 implements INetResponse
{
    private AtLogic logic;
    
    AtLogic$4(final AtLogic logic) {
        this.logic = logic;
    }
    
    @Override
    public final void response(final INetRequest netRequest, final JsonValue jsonValue) {
        if (jsonValue instanceof JsonObject) {
            final JsonObject jsonObject = (JsonObject)jsonValue;
            if (Methods.noError(netRequest, jsonObject)) {
                final JsonValue privacyValue = jsonObject.getJsonValue("privacy_level");
                if (privacyValue == null) {
                    return;
                }
                this.logic.privacyLevel = Integer.valueOf(privacyValue.toString());
            }
            else if (Methods.isGeneralError(jsonObject)) {
                Methods.showToastByNetworkError();
            }
        }
    }
}
