package com.meltavex.mini.android.videochat.flashSession;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

final class FlashSessionDB$1 implements INetResponse {
    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        if (Methods.isGeneralError((JsonObject) jsonValue)) {
            Methods.showToast("\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5", false);
        }
    }
}
