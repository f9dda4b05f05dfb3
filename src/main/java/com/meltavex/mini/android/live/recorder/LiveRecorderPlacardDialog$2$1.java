/*
 * Handles the server reply to posting a room notice, acting only when LiveMethods.noError accepts
 * the response.
 */
package com.meltavex.mini.android.live.recorder;

import com.meltavex.mini.android.live.util.LiveMethods;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class LiveRecorderPlacardDialog$2$1 implements INetResponse {
    private LiveRecorderPlacardDialog$2 outerHandler;
    private String content;

    LiveRecorderPlacardDialog$2$1(LiveRecorderPlacardDialog$2 outerHandler, String content) {
        this.outerHandler = outerHandler;
        this.content = content;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        JsonObject jsonObject = (JsonObject) jsonValue;
        if (LiveMethods.noError(iNetRequest, jsonObject, false)) {
            int result = (int) jsonObject.getNum("result");
            // A positive result means the notice was saved: the text is kept as pendingContent for
            // the next show, added as a notice barrage through the gift show manager, and the
            // dialog closes. -1 reports sensitive words, and any other value is a generic failure;
            // both leave the dialog open.
            if (result > 0) {
                this.outerHandler.dialog.pendingContent = this.content;
                Methods.showToast("发布公告成功！", false);
                this.outerHandler.dialog.giftShowManager.addNoticeBarrage(this.content);
                this.outerHandler.dialog.dismiss();
            } else if (result == -1) {
                Methods.showToast("发布失败，公告内容含有敏感词！", false);
            } else {
                Methods.showToast("发布公告失败！", false);
            }
        }
    }
}
