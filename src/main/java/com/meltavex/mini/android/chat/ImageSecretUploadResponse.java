/*
 * Upload response for secret photos. It turns the progress callbacks into no-ops and replaces the
 * base success handling. On success it deletes the local file in data2, then takes one of two
 * paths. It either stores a resource id and sends the message, or stores the large-image ticket
 * and requests a secret-status record with the configured duration. Errors go to the inherited
 * handler.
 */
package com.meltavex.mini.android.chat;

import android.text.TextUtils;

import com.meltavex.mini.android.chat.utils.MessageSendCallBack;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.emotion.privacyimage.FileUtil;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;
import com.meltavex.mobile.android.network.talk.utils.T;

public class ImageSecretUploadResponse extends ImageUploadResponse {
    /**
     * The constructor argument always overwrites this initial value.
     */
    private int secretDuration = 10;

    public ImageSecretUploadResponse(int secretDuration, MessageSendCallBack sendCallBack,
            ChatMessageModel msgModel) {
        super(sendCallBack, msgModel);
        this.secretDuration = secretDuration;
    }

    /**
     * These three overrides do nothing, so no upload state is posted to the message model.
     */
    @Override
    public final void onUploadStart() {
    }

    @Override
    public final void onUploadProgress(int numBytes) {
    }

    @Override
    public final void onUploadComplete(int droppedBytes) {
    }

    @Override
    public final void handleSuccess(INetRequest requset,
                              JsonObject jsonObject) {
        // Removes the local file at data2 before reading the response; a null or empty path is
        // skipped.
        String path = messageModel.getMessageHistory().data2;
        if (!TextUtils.isEmpty(path)) {
            FileUtil.getInstance();
            FileUtil.deleteFile(path);
        }
        Methods.logDebugMessage(null, "chat", "upload secret photo response ---"
                + jsonObject.toJsonString());
        MessageHistory mh = messageModel.getMessageHistory();
        T.logInfo("UI: sendFailed CausedBy MCS:type=%s,status=%s,data(%s, %s), msgkey=%d, localid=%s",
                   mh.type, mh.status, mh.data0,  mh.data1, mh.msgKey, mh.localId);

        String access_token = Variables.head_url;
        
        
        // Requests marked with is4ResId only need the resource id. The message is sent at once and
        // the secret-status request is skipped.
        if (requset.getJsonParams().containsKey("is4ResId")) {
            mh.data1 =  jsonObject.getString("resource_id");
            mh.save();
            messageModel.sendNodeMessage();
            return;
        }
        
        String ticket = jsonObject.getString("img_large");
        mh.data0 = ticket;
        mh.save();
        // This object is passed as the response for the follow-up request.
        ServiceProvider.requestStoreSecretStatus(this, secretDuration, access_token, ticket);
    }


}
