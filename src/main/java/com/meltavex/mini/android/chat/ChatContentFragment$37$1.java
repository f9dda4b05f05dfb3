/*
 * Response handler for the first request of a video send. On success it stores the returned
 * img_head in the history's data1 and saves it. It then registers a VideoUploadResponse in
 * ChatContentFragment.videoUploadCache under the message's localId. Finally it uploads the bytes
 * of the file at uploadPath. On error it saves the history as SEND_FAILED and posts the error
 * callback to the application handler.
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

class ChatContentFragment$37$1 extends INetResponseAdapter {
    private ChatContentFragment$37 outer;
    final ChatMessageModel model;
    private MessageSendCallBack callback;
    /**
     * Local file path; its bytes are read only after the first request succeeds.
     */
    private String uploadPath;

    ChatContentFragment$37$1(ChatContentFragment$37 outer, ChatMessageModel message, MessageSendCallBack cb, String imagePath) {
        this.model = message;
        this.callback = cb;
        this.uploadPath = imagePath;
    }

    @Override
    public final void handleSuccess(INetRequest request, JsonObject response) {
        this.model.getMessageHistory().data1 = response.getString("img_head");
        this.model.getMessageHistory().save();
        VideoUploadResponse uploadResponse = new VideoUploadResponse(this.callback, this.model);
        // The entry is registered before the upload starts, which lets ChatContentFragment$34
        // rebind it to reloaded messages by localId.
        ChatContentFragment.videoUploadCache.put(this.model.getMessageHistory().localId, uploadResponse);
        ServiceProvider.uploadVideo(uploadResponse, Methods.readFileBytes(this.uploadPath), ChatContentFragment.createRequestWrapper(this.model));
    }

    @Override
    public final void handleError(JsonObject errorObject) {
        MessageHistory messageHistory = this.model.getMessageHistory();
        // The failed status is saved before the error callback is posted.
        messageHistory.status = MessageStatus.SEND_FAILED;
        messageHistory.save();
        RenrenApplication.getApplicationHandler().post(new ChatContentFragment$37$1$1(this));
    }
}
