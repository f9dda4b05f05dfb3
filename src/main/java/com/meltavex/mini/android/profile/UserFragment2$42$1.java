/*
 * On the UI thread, checks the reply with Methods.noError and applies a good result to the profile
 * model through ProfileDataHelper.applyResult. A failed reply with a body shows its error_msg as a
 * toast; a failed reply without a body shows nothing.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class UserFragment2$42$1 implements Runnable {
    private UserFragment2$42 owner;
    private JsonValue value;
    private INetRequest request;

    UserFragment2$42$1(UserFragment2$42 owner, JsonValue value, INetRequest request) {
        this.owner = owner;
        this.value = value;
        this.request = request;
    }

    @Override
    public void run() {
        JsonObject json = (JsonObject) this.value;
        if (Methods.noError(this.request, json)) {
            ProfileDataHelper.applyResult(json, owner.fragment.profileModel);
        } else if (json != null) {
            Methods.showToast(json.getString("error_msg"), false);
        }
    }
}
