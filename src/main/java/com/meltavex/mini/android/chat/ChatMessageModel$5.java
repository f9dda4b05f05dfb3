/*
 * Creates a CAPTURE_SREEN_SECRET message in the single chat with the incoming message's toId and
 * sends it. dbOperation copies the incoming data1, stores the incoming msgKey as text in data0,
 * saves and returns the model, and onDbOperationFinishInUI calls sendNodeMessage on it. No source
 * check is made: the message is built only through createSingleMessage, even for a group row.
 */
package com.meltavex.mini.android.chat;

import com.meltavex.mobile.android.network.talk.db.MessageType;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;
import com.meltavex.mobile.android.network.talk.eventhandler.DBInUiRequest;

final class ChatMessageModel$5 extends DBInUiRequest {
    ChatMessageModel$5(MessageHistory messageHistory) {
        super(messageHistory);
    }

    private static void sendNode(ChatMessageModel chatMessageModel) {
        if (chatMessageModel != null) {
            chatMessageModel.sendNodeMessage();
        }
    }

    /**
     * Builds and saves the same message as dbOperation, from a message passed in directly.
     */
    private static ChatMessageModel createCaptureModel(MessageHistory tmpMessage) {
        long peerUserId = Long.valueOf(tmpMessage.toId);
        long SECTypeStamp = tmpMessage.msgKey;
        String tmpStr = tmpMessage.data1;
        MessageHistory message = ChatUtil.createSingleMessage(peerUserId, "", "", MessageType.CAPTURE_SREEN_SECRET, 0);
        if (message != null) {
            ChatMessageModel model = new ChatMessageModel(message);
            message.data1 = tmpStr;
            message.data0 = String.valueOf(SECTypeStamp);
            message.save();
            return model;
        }
        return null;
    }

    @Override
    public Object dbOperation(Object tag) {
        MessageHistory tmpMessage = (MessageHistory) tag;
        // Long.valueOf throws NumberFormatException when toId is not a decimal number.
        long peerUserId = Long.valueOf(tmpMessage.toId);
        long SECTypeStamp = tmpMessage.msgKey;
        String tmpStr = tmpMessage.data1;
        MessageHistory message = ChatUtil.createSingleMessage(peerUserId, "", "", MessageType.CAPTURE_SREEN_SECRET, 0);
        if (message != null) {
            // The model is made before data0 and data1 are set, so its content keeps what ChatUtil
            // put in data0; only the saved row gets the key as text, e.g. msgKey 42 becomes "42".
            ChatMessageModel model = new ChatMessageModel(message);
            message.data1 = tmpStr;
            message.data0 = String.valueOf(SECTypeStamp);
            message.save();
            return model;
        }
        return null;
    }

    @Override
    public void onDbOperationFinishInUI(Object tag, Object obj) {
        ChatMessageModel model = (ChatMessageModel) obj;
        if (model != null) {
            model.sendNodeMessage();
        }
    }
}
