/*
 * First database step of the simple-mode share, posted directly by the send button. It builds and
 * saves the share history, with the place attached when one is shown. It adds a separate text
 * history when the comment has visible content and returns both in a two-slot array. Its UI-thread
 * finish posts CommonDialogForShare$7$1, which saves, dispatches and sends them.
 */
package com.meltavex.mini.android.wxapi;

import android.text.TextUtils;

import com.meltavex.mini.android.chat.ChatMessageModel;
import com.meltavex.mobile.android.network.talk.db.MessageSource;
import com.meltavex.mobile.android.network.talk.db.MessageType;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;
import com.meltavex.mobile.android.network.talk.eventhandler.DBInUiRequest;
import com.meltavex.mobile.android.network.talk.eventhandler.actions.DBEvent;
import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.node.Poi;

class CommonDialogForShare$7 extends DBInUiRequest<Object, Object> {
    final CommonDialogForShare share;
    /**
     * Target, source and comment are captured when the button is clicked, so later changes to
     * shareData do not alter this send.
     */
    private long targetId;
    private MessageSource sourceType;
    private String extraText;
    
    CommonDialogForShare$7(CommonDialogForShare share, Object object,
            long targetId, MessageSource sourceType, String extraText) {
        super(null);
        this.share = share;
        this.targetId = targetId;
        this.sourceType = sourceType;
        this.extraText = extraText;
    }

    @Override
    public Object dbOperation(Object object) {
        
        // Slot 0 holds the share message and slot 1 the comment or null; CommonDialogForShare$7$1
        // indexes the array this way.
        final ChatMessageModel[] models = new ChatMessageModel[2];

        // 构建分享消息类型的消息模型
        MessageHistory message = share.buildShareHistory(share.messageHistory, targetId, sourceType);
        // hasPoi is set only in state 4, after a nearby-place reply gave real coordinates; each
        // coordinate is written as its decimal string, so a gpsLat of 123 becomes "123".
        if (share.hasPoi) {
            message.appMsg.poi = new Poi();
            message.appMsg.poi.latitudeNode = new XMPPNode("lat");
            message.appMsg.poi.latitudeNode.setValue(Long.toString(share.gpsLat));
            message.appMsg.poi.longitudeNode = new XMPPNode("lon");
            message.appMsg.poi.longitudeNode.setValue(Long.toString(share.gpsLon));
            message.appMsg.poi.addressNode = new XMPPNode("address");
            message.appMsg.poi.addressNode.setValue(share.poiName);
        }
        // The share is saved before the comment is checked, so it is stored even when no comment
        // message follows.
        message.save();
        ChatMessageModel shareModel = new ChatMessageModel(message);

        // 如果留言为空的情况，不需要把留言单独作为一条文本消息来发送
        if (TextUtils.isEmpty(extraText)) {
            models[0] = shareModel;
            models[1] = null;
            return models;
        }

        // 去除空格回车之后跟“”比较
        if ("".equals(extraText.replace(" ", "").replace("\r", ""). replace("\n", ""))) {
            models[0] = shareModel;
            models[1] = null;
            return models;
        }

        // 构建文本消息类型的消息模型
        MessageHistory comment = share.buildMessageHistory(targetId, extraText, MessageType.TEXT, sourceType);
        comment.save();
        ChatMessageModel commentModel = new ChatMessageModel(comment);
        models[0] = shareModel;
        models[1] = commentModel;
        return models;
    }

    @Override
    public void onDbOperationFinishInUI(Object object, Object result) {
        // The array built by dbOperation arrives as the result; the send step is posted as a new
        // database event rather than run in this UI callback.
        final ChatMessageModel[] models = (ChatMessageModel[]) result;
        DBEvent.post(new CommonDialogForShare$7$1(this, null, models));
    }

    private ChatMessageModel[] buildModels() {
        final ChatMessageModel[] models = new ChatMessageModel[2];

        // 构建分享消息类型的消息模型
        MessageHistory message = share.buildShareHistory(share.messageHistory, targetId, sourceType);
        if (share.hasPoi) {
            message.appMsg.poi = new Poi();
            message.appMsg.poi.latitudeNode = new XMPPNode("lat");
            message.appMsg.poi.latitudeNode.setValue(Long.toString(share.gpsLat));
            message.appMsg.poi.longitudeNode = new XMPPNode("lon");
            message.appMsg.poi.longitudeNode.setValue(Long.toString(share.gpsLon));
            message.appMsg.poi.addressNode = new XMPPNode("address");
            message.appMsg.poi.addressNode.setValue(share.poiName);
        }
        message.save();
        ChatMessageModel shareModel = new ChatMessageModel(message);

        // 如果留言为空的情况，不需要把留言单独作为一条文本消息来发送
        if (TextUtils.isEmpty(extraText)) {
            models[0] = shareModel;
            models[1] = null;
            return models;
        }

        // 去除空格回车之后跟“”比较
        if ("".equals(extraText.replace(" ", "").replace("\r", "").replace("\n", ""))) {
            models[0] = shareModel;
            models[1] = null;
            return models;
        }

        // 构建文本消息类型的消息模型
        MessageHistory comment = share.buildMessageHistory(targetId, extraText, MessageType.TEXT,
                sourceType);
        comment.save();
        ChatMessageModel commentModel = new ChatMessageModel(comment);
        models[0] = shareModel;
        models[1] = commentModel;
        return models;
    }

    private void postModelsResult(ChatMessageModel[] models) {
        DBEvent.post(new CommonDialogForShare$7$1(this, null, models));
    }


}
