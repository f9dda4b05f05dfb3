package com.meltavex.mini.android.chat;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.chat.utils.MessageSendCallBack;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponseAdapter;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mobile.android.network.talk.db.MessageStatus;
import com.meltavex.mobile.android.network.talk.db.MessageType;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;
import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;

public class MultiImageUploadResponse extends INetResponseAdapter {
    // 消息发送的回调
    public MessageSendCallBack callback = null;
    // 关联的消息
    public ChatMessageModel sendMessageModel = null;
    // 关联的后面的消息
    public ChatMessageModel nextMessageModel = null;
    private int totalCount;
    private int uploadType;

    // 已经上传的次数
    public static int uploadedCount = 0;
    // 已经执行完的上传回调的次数，不论结果
    public static int completedCount = 0;

    public MultiImageUploadResponse(MessageSendCallBack callback, ChatMessageModel sendMessageModel, int TotalCount, int uploadType,
                                    ChatMessageModel nextMessageModel) {
        super();
        this.callback = callback;
        this.sendMessageModel = sendMessageModel;
        this.nextMessageModel = nextMessageModel;
        this.totalCount = TotalCount;
        this.uploadType = uploadType;
    }

    @Override
    public final void handleSuccess(INetRequest request, JsonObject object) {
        Methods.logDebugMessage(null, "chat", "upload photo response ---" + object.toString());
        String url = object.getString("img_large");
        MessageHistory history = sendMessageModel.getMessageHistory();
        if (history.type == MessageType.APPMSG) {

            if (uploadType == 1) {
                if (history.appMsg.resLowUrl == null) {
                    XMPPNode resLowViewUrlNode = new XMPPNode("reslowurl");
                    history.appMsg.resLowUrl = resLowViewUrlNode;
                }
                history.appMsg.resLowUrl.setValue(url);
                history.data1 = null;
                history.save();

            } else if (uploadType == 2) {

                if (history.appMsg.resHighUrl == null) {
                    XMPPNode resHighViewUrlNode = new XMPPNode("reshighurl");
                    history.appMsg.resHighUrl = resHighViewUrlNode;
                }
                history.appMsg.resHighUrl.setValue(url);
                history.data2 = null;
                history.save();
            }
        }
        uploadedCount++;
        completedCount++;
        if (uploadedCount >= totalCount) {
            sendMessageModel.sendNodeMessage();
            ChatMessageDispatcher.getInstance().dispatch(history);
            if (nextMessageModel != null) {
                nextMessageModel.setMessagSendCallBack(null);
                nextMessageModel.sendNodeMessage();
                ChatMessageDispatcher.getInstance().dispatch(nextMessageModel.getMessageHistory());
            }
        } else if (completedCount >= totalCount && callback != null) {
            postSendFailed();
        }
    }

    @Override
    public final void handleError(JsonObject object) {
        completedCount++;
        if (completedCount >= totalCount && callback != null) {
            postSendFailed();
        }
    }

    private void postSendFailed() {
        {
            RenrenApplication.getApplicationHandler().post(new Runnable() {

                @Override
                public void run() {
                    MessageHistory history = sendMessageModel.getMessageHistory();
                    history.status = MessageStatus.SEND_FAILED;
                    history.save();
                    if (nextMessageModel != null) {
                        history = nextMessageModel.getMessageHistory();
                        history.status = MessageStatus.SEND_FAILED;
                        history.save();
                    }
                    callback.onSendError(true);
                }
            });
        }
    }
}
