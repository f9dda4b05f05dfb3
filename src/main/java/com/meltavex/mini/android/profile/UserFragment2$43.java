/*
 * Handles the brief feed reply. A null reply is ignored. A reply with no error_code key is parsed
 * into the fragment's feed list and, for the user's own profile, cached. A reply whose error_code
 * is not 200 shows its error_msg, and an error_code of exactly 200 is dropped without a message.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.android.utils.JasonFileUtil;
import com.meltavex.mini.android.utils.JasonFileUtil$JASONCACHETYPE;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class UserFragment2$43 implements INetResponse {
    private UserFragment2 fragment;

    UserFragment2$43(UserFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void response(INetRequest iNetRequest, JsonValue jsonValue) {
        JsonObject json = (JsonObject) jsonValue;
        if (json == null) {
            return;
        }
        // Success here means the error_code key is absent; Methods.noError is not used.
        if (!json.containsKey("error_code")) {
            UserFragment2.parseFeedListFor(this.fragment, json);
            if (this.fragment.isSelf) {
                JasonFileUtil.saveJsonWithSuffix(JasonFileUtil$JASONCACHETYPE.PROFILE_BRIEF_USER, String.valueOf(this.fragment.profileModel.uid), json);
            }
        } else if (json.getNum("error_code") != 200) {
            Methods.showToast(json.getString("error_msg"), false);
        }
    }
}
