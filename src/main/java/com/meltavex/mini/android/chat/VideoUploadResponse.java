package com.meltavex.mini.android.chat;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.chat.utils.MessageSendCallBack;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponseAdapter;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mobile.android.network.talk.db.MessageStatus;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;

/**
 * 视频上传的回调：成功后把返回的视频地址存进 data0 再发出消息；失败则标记发送失败。
 * 上传期间按本地 id 记在 ChatContentFragment.videoUploadCache 里，重新进入聊天时可换成新的行和回调。
 */
public class VideoUploadResponse extends INetResponseAdapter {
    public MessageSendCallBack sendCallBack;
    public ChatMessageModel chatMessage;

    public VideoUploadResponse(MessageSendCallBack sendCallBack, ChatMessageModel chatMessage) {
        this.sendCallBack = sendCallBack;
        this.chatMessage = chatMessage;
    }

    @Override
    public final void handleSuccess(INetRequest request, JsonObject jsonObject) {
        MessageHistory history = chatMessage.getMessageHistory();
        ChatContentFragment.videoUploadCache.remove(history.localId);
        history.data0 = jsonObject.getString("url");
        history.save();
        chatMessage.setMessagSendCallBack(sendCallBack);
        chatMessage.sendNodeMessage();
    }

    @Override
    public final void handleError(JsonObject errorObj) {
        final MessageHistory history = chatMessage.getMessageHistory();
        ChatContentFragment.videoUploadCache.remove(history.localId);
        history.status = MessageStatus.SEND_FAILED;
        history.save();
        RenrenApplication.getApplicationHandler().post(new Runnable() {
            @Override
            public void run() {
                if (sendCallBack != null) {
                    sendCallBack.onSendError(true);
                }
            }
        });
    }
}
