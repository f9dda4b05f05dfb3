/*
 * Handles the response to the video preview upload. On error it marks the message history
 * SEND_FAILED, saves it, shows the server's error_msg as a toast and reports the failure through a
 * posted Runnable. On success it stores the returned img_head in data1 and saves. It then
 * registers a VideoUploadResponse in the fragment's static cache under the message's local id and
 * uploads the video file with it.
 */
package com.meltavex.mini.android.chat;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.chat.utils.MessageSendCallBack;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponseAdapter;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mobile.android.network.talk.db.MessageStatus;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;

final class ChatContentFragment$42 extends INetResponseAdapter
{
    private MessageSendCallBack callBack;
    final ChatMessageModel model;
    private String videoPath;
    
    ChatContentFragment$42(final ChatMessageModel model, final MessageSendCallBack callBack, final String videoPath) {
        this.model = model;
        this.callBack = callBack;
        this.videoPath = videoPath;
    }
    
    @Override
    public final void handleError(final JsonObject jsonObject) {
        final MessageHistory messageHistory = this.model.getMessageHistory();
        // The failed status is saved before the callback is told, so the stored history already
        // reads SEND_FAILED when the error is reported.
        messageHistory.status = MessageStatus.SEND_FAILED;
        messageHistory.save();
        Methods.showToast(jsonObject.getString("error_msg"), false);
        // onSendError runs later through the application handler rather than directly inside this
        // method.
        RenrenApplication.getApplicationHandler().post(new ChatContentFragment$42$1(this));
    }
    
    @Override
    public final void handleSuccess(final INetRequest net_REQUEST_INSTANCE, final JsonObject jsonObject) {
        this.model.getMessageHistory().data1 = jsonObject.getString("img_head");
        this.model.getMessageHistory().save();
        final VideoUploadResponse videoUploadResponse = new VideoUploadResponse(this.callBack, this.model);
        // The response is cached under localId before the upload starts, so it can be looked up by
        // that id while the video upload is under way.
        ChatContentFragment.videoUploadCache.put(this.model.getMessageHistory().localId, videoUploadResponse);
        // The whole video file at videoPath is read into memory and sent with a request wrapper
        // built from the model.
        ServiceProvider.uploadVideo(videoUploadResponse, Methods.readFileBytes(this.videoPath), ChatContentFragment.createRequestWrapper(this.model));
    }
}
