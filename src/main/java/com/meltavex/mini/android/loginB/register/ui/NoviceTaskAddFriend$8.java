/*
 * Listens for the contact loader's reply; the reply body is ignored, and the recommendation
 * request is posted to the host activity's UI thread.
 */
package com.meltavex.mini.android.loginB.register.ui;

import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonValue;

class NoviceTaskAddFriend$8 implements INetResponse {

    final NoviceTaskAddFriend friend;

    NoviceTaskAddFriend$8(NoviceTaskAddFriend friend) {
        this.friend = friend;
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue jsonObject) {
        friend.getHostActivity().runOnUiThread(new NoviceTaskAddFriend$8$1(this));
    }
}
