/*
 * Response callback for the publish request. The numeric result field of a successful reply, 0
 * when absent, is sent as message 3. The fragment's handler passes that code to handleTimeResult.
 * Errors go to the base wrapper.
 */
package com.meltavex.mini.android.profile.livesubscribe;

import android.os.Message;

import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponseWrapper;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class LiveSubscribeFragment$5 extends INetResponseWrapper {
    private LiveSubscribeFragment fragment;

    LiveSubscribeFragment$5(LiveSubscribeFragment f) {
        this.fragment = f;
    }

    @Override
    public final void onSuccessResponse(INetRequest request, JsonObject json) {
        int code = (int) json.getNum("result", 0L);
        Message msg = new Message();
        msg.what = 3;
        msg.obj = Integer.valueOf(code);
        this.fragment.mHandler.sendMessage(msg);
    }

    @Override
    public final void onErrorResponse(INetRequest request, JsonValue error) {
        super.onErrorResponse(request, error);
    }
}
