/*
 * Runnable that interprets the head-upload reply once it has been posted to the application
 * handler. On success it shows a toast and, for one's own profile, asks the server for the fresh
 * head URL, whose reply goes to the layout's headUrlResponse.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class ProfileHeaderChangeLayout$4$1$1 implements Runnable {
    private ProfileHeaderChangeLayout$4$1 responder;
    private JsonValue jsonValue;
    private INetRequest request;

    ProfileHeaderChangeLayout$4$1$1(ProfileHeaderChangeLayout$4$1 responder, JsonValue jsonValue, INetRequest request) {
        this.responder = responder;
        this.jsonValue = jsonValue;
        this.request = request;
    }

    @Override
    public void run() {
        if (this.jsonValue instanceof JsonObject) {
            JsonObject jsonObject = (JsonObject) this.jsonValue;
            // Success needs both no request error and a numeric result of exactly 1; any other
            // reply, or a value that is not an object, is dropped without a message.
            if (Methods.noError(request, jsonObject) && jsonObject.getNum("result") == 1) {
                Methods.showToastWithResStr(R.string.head_change_success);
                if (this.responder.outer.layout.isSelf) {
                    ServiceProvider.getHeadUrlbyUid(this.responder.outer.layout.profile.uid, 4, this.responder.outer.layout.headUrlResponse);
                }
            }
        }
    }
}
