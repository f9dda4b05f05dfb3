/*
 * Handles the reply to the batch follow request sent by the add button; the reply is not read, so
 * nothing follows from it.
 */
package com.meltavex.mini.android.loginB.register.ui;

import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonValue;

class NoviceTaskAddFriend$1$1 implements INetResponse {

    private NoviceTaskAddFriend$1 outer;

    NoviceTaskAddFriend$1$1(NoviceTaskAddFriend$1 outer) {
        this.outer = outer;
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue jsonObject) {
    }
}
