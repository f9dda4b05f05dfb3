/*
 * Creates a SECRET_GIFT_RESET message and sends it. dbOperation builds the row in the single chat
 * or group named by the incoming message's toId, copies the gift's record id, level and state and
 * the incoming data1, and puts the sender name in data0. It saves the row and returns the model,
 * and onDbOperationFinishInUI calls sendNodeMessage on that model. Unlike the open-gift request,
 * the model does not go through dispatchMessage, so it is not added to the chat list and no
 * TextSendImpl callback is set here.
 */
package com.meltavex.mini.android.chat;

import com.meltavex.mobile.android.network.talk.db.MessageSource;
import com.meltavex.mobile.android.network.talk.db.MessageType;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;
import com.meltavex.mobile.android.network.talk.db.module.Room;
import com.meltavex.mobile.android.network.talk.db.orm.Model;
import com.meltavex.mobile.android.network.talk.eventhandler.DBInUiRequest;

final class ChatMessageModel$4 extends DBInUiRequest {
    ChatMessageModel$4(MessageHistory messageHistory) {
        super(messageHistory);
    }

    /**
     * Applies the same null check and send as onDbOperationFinishInUI.
     */
    private static void sendNode(ChatMessageModel chatMessageModel) {
        if (chatMessageModel != null) {
            chatMessageModel.sendNodeMessage();
        }
    }

    /**
     * Builds and saves the same message as dbOperation, from a message passed in directly.
     */
    private static ChatMessageModel createSecretGiftResetModel(MessageHistory tmpMessage) {
        MessageSource source = tmpMessage.source;
        long peerUserId = Long.valueOf(tmpMessage.toId);
        String tmpStr = tmpMessage.data1;
        MessageHistory message = null;
        switch (source) {
        case SINGLE:
            message = ChatUtil.createSingleMessage(peerUserId, tmpMessage.data0, "", MessageType.SECRET_GIFT_RESET, 0);
            break;
        case GROUP:
            Room room = Model.load(Room.class, "room_id=?", peerUserId);
            message = ChatUtil.createGroupMessage(room, tmpMessage.data0, "", MessageType.SECRET_GIFT_RESET, 0);
            break;
        }
        if (message != null) {
            message.recordId = tmpMessage.recordId;
            message.secretGiftLevel = tmpMessage.secretGiftLevel;
            message.secretGiftState = tmpMessage.secretGiftState;

            message.data1 = tmpStr;
            message.data0 = tmpMessage.fromName;
            message.save();
            ChatMessageModel model = new ChatMessageModel(message);
            return model;
        }
        return null;
    }

    @Override
    public Object dbOperation(Object tag) {
        MessageHistory tmpMessage = (MessageHistory) tag;
        MessageSource source = tmpMessage.source;
        // Long.valueOf throws NumberFormatException for a toId that is not numeric; for a group,
        // the number is the room_id loaded below.
        long peerUserId = Long.valueOf(tmpMessage.toId);
        // data1 is read before the new row exists and is copied into it unchanged.
        String tmpStr = tmpMessage.data1;
        MessageHistory message = null;
        // Only SINGLE and GROUP produce a message; any other source returns null without saving,
        // and a null source throws NullPointerException.
        switch (source) {
        case SINGLE:
            message = ChatUtil.createSingleMessage(peerUserId, tmpMessage.data0, "", MessageType.SECRET_GIFT_RESET, 0);
            break;
        case GROUP:
            Room room = Model.load(Room.class, "room_id=?", peerUserId);
            message = ChatUtil.createGroupMessage(room, tmpMessage.data0, "", MessageType.SECRET_GIFT_RESET, 0);
            break;
        }
        if (message != null) {
            message.recordId = tmpMessage.recordId;
            message.secretGiftLevel = tmpMessage.secretGiftLevel;
            message.secretGiftState = tmpMessage.secretGiftState;

            message.data1 = tmpStr;
            message.data0 = tmpMessage.fromName;
            message.save();
            // Made after save with all fields set, so its content is the sender's name.
            ChatMessageModel model = new ChatMessageModel(message);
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
