/*
 * Handles the reply to the upload-token request made in TalkLogUploader.upload. It expects a JSON
 * object with a numeric ts and a string token. When the request reports no error and the token is
 * non-empty, it passes the file at path to FileUploader along with the current user id and ts,
 * both as strings. The upload result then goes to uploadListener, which drives the queue.
 */
package com.meltavex.mini.android.chat.utils;

import android.text.TextUtils;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.video.FileUploader;
import com.meltavex.mini.android.video.FileUploader$UploadListener;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class TalkLogUploader$2 implements INetResponse {
    private String path;
    private FileUploader$UploadListener uploadListener;

    TalkLogUploader$2(TalkLogUploader talkLogUploader, String path, FileUploader$UploadListener listener) {
        this.path = path;
        this.uploadListener = listener;
    }

    @Override // com.meltavex.mini.net.INetResponse
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        if (jsonValue != null && (jsonValue instanceof JsonObject)) {
            JsonObject jsonObject = (JsonObject) jsonValue;
            if (Methods.noError(iNetRequest, jsonObject)) {
                long ts = jsonObject.getNum("ts");
                String string = jsonObject.getString("token");
                // A missing or empty token stops here without calling any listener method. The
                // queue then halts until the next uploadAll pass.
                if (!TextUtils.isEmpty(string)) {
                    FileUploader.INSTANCE.uploadFile(RenrenApplication.getContext(), "<APP_ID>", "<SECRET_KEY>", new StringBuilder().append(Variables.user_id).toString(), new StringBuilder().append(ts).toString(), string, this.path, 1, this.uploadListener);
                }
            }
        }
    }
}
