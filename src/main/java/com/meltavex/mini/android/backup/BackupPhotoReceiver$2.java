/*
 * Handles the brush_update notice reply. It reads title, news and pic_url from a JSON object that
 * passes Methods.noError, logs a statistics event and shows a quick-install notification with the
 * news text.
 */
package com.meltavex.mini.android.backup;

import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class BackupPhotoReceiver$2 implements INetResponse {

    private BackupPhotoReceiver receiver;

    BackupPhotoReceiver$2(BackupPhotoReceiver receiver) {
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue jsonObject) {
        String title = "";
        String news = "";
        String url = "";
        // Fields are read only from a JSON object that passes noError; otherwise the empty
        // defaults set above remain.
        if (jsonObject instanceof JsonObject) {
            JsonObject json = (JsonObject) jsonObject;
            if (Methods.noError(request, json, false)) {
                title = json.getString("title");
                news = json.getString("news");
                if (json.getString("pic_url") != null) {
                    url = json.getString("pic_url");
                }
            }
        }

        // 统计
        OpLog.create("Me").setAction("Dc").commit();

        // The notification is shown whether or not the reply parsed.
        QuickInstallNotification.getInstance().showNotification(news);
    }
}
