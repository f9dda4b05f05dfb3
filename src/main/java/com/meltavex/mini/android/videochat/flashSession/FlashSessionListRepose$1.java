package com.meltavex.mini.android.videochat.flashSession;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.videochat.FlashChatUtil;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;
import com.meltavex.mobile.android.network.talk.eventhandler.actions.DBEvent;

import java.util.List;

class FlashSessionListRepose$1 implements INetResponse {
    private FlashSessionListRepose repose;

    FlashSessionListRepose$1(FlashSessionListRepose repose) {
        this.repose = repose;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        JsonObject jsonObject = (JsonObject) jsonValue;
        new StringBuilder("getSessionList = ").append(jsonObject.toString());
        if (Methods.noError(iNetRequest, jsonObject, false)) {
            List parseFlashChatRecords = FlashChatUtil.parseFlashChatRecords(jsonObject);
            this.repose.responseListener.onSessionListLoaded(parseFlashChatRecords);
            DBEvent.post(new FlashSessionListRepose$1$1(this, parseFlashChatRecords));
        }
    }
}
