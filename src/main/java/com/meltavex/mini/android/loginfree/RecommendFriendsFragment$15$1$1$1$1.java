/*
 * Runs on the UI thread after the private message to recommended friends is sent, and only logs
 * the response when it is a JSON object; anything else, including null, is ignored.
 */
package com.meltavex.mini.android.loginfree;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class RecommendFriendsFragment$15$1$1$1$1 implements Runnable {
    private JsonValue value;

    RecommendFriendsFragment$15$1$1$1$1(RecommendFriendsFragment$15$1$1$1 messageResponse, JsonValue jsonValue) {
        this.value = jsonValue;
    }

    @Override
    public void run() {
        if (this.value instanceof JsonObject) {
            Methods.log(this, "tag", "给推荐好友发送私信 response = " + ((JsonObject) this.value).toString());
            Methods.log(this, "tag", "给推荐好友发送私信");
        }
    }
}
