/*
 * Response handler for the first request of a video send. On success it stores img_large in the
 * message history's data1 and saves it, then posts a list refresh. It then registers the upload in
 * videoUploadCache by localId and uploads the bytes of the outer request's videoPath. On error it
 * saves the history as SEND_FAILED, shows the server's error_msg as a toast and posts the
 * send-error callback to the fragment's mHandler.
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

class ChatContentFragment$41$1$1 extends INetResponseAdapter {
    final ChatContentFragment$41$1 outer;
    final ChatMessageModel model;
    private MessageSendCallBack callback;

    ChatContentFragment$41$1$1(ChatContentFragment$41$1 outer, ChatMessageModel param, MessageSendCallBack cb) {
        this.outer = outer;
        this.model = param;
        this.callback = cb;
    }

    @Override
    public final void handleSuccess(INetRequest request, JsonObject result) {
        this.model.getMessageHistory().data1 = result.getString("img_large");
        this.model.getMessageHistory().save();
        // The refresh is posted after data1 is saved, so the redraw comes after the new value is
        // stored.
        RenrenApplication.getApplicationHandler().post(new ChatContentFragment$41$1$1$1(this));
        VideoUploadResponse uploadResponse = new VideoUploadResponse(this.callback, this.model);
        // The entry is registered under localId before the upload starts, so
        // ChatContentFragment$34 can rebind it to reloaded messages.
        ChatContentFragment.videoUploadCache.put(this.model.getMessageHistory().localId, uploadResponse);
        ServiceProvider.uploadVideo(uploadResponse, Methods.readFileBytes(this.outer.outerRequest.videoPath), ChatContentFragment.createRequestWrapper(this.model));
    }

    @Override
    public final void handleError(JsonObject errorObject) {
        MessageHistory messageHistory = this.model.getMessageHistory();
        messageHistory.status = MessageStatus.SEND_FAILED;
        messageHistory.save();
        // The toast is shown directly from this callback, while the send-error callback is posted
        // to mHandler.
        Methods.showToast(errorObject.getString("error_msg"), false);
        this.outer.outerRequest.fragment.mHandler.post(new ChatContentFragment$41$1$1$2(this));
    }
}
