/*
 * Creates an OPEN_SECRET_GIFT notice for a received gift and dispatches it. dbOperation builds the
 * row in the single chat or group named by the incoming message's toId and copies the gift's
 * record id, level and state. It stores the sender name in data0 and a notice text built around
 * that name in data1, saves, and returns the model. onDbOperationFinishInUI then passes that model
 * to dispatchMessage with the same id, which adds it to the chat list and sends it. The private
 * static helpers repeat these two halves.
 */
package com.meltavex.mini.android.chat;

import com.meltavex.mobile.android.network.talk.db.MessageSource;
import com.meltavex.mobile.android.network.talk.db.MessageType;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;
import com.meltavex.mobile.android.network.talk.db.module.Room;
import com.meltavex.mobile.android.network.talk.db.orm.Model;
import com.meltavex.mobile.android.network.talk.eventhandler.DBInUiRequest;

final class ChatMessageModel$3 extends DBInUiRequest {
    ChatMessageModel$3(MessageHistory messageHistory) {
        super(messageHistory);
    }

    /**
     * Does the same as onDbOperationFinishInUI, with the id taken from the message passed in.
     */
    private static void dispatch(MessageHistory tmpMessage, ChatMessageModel chatMessageModel) {
        if (chatMessageModel != null) {
            ChatMessageModel.dispatchMessage(chatMessageModel, Long.valueOf(tmpMessage.toId));
        }
    }

    private static ChatMessageModel createOpenSecretGiftModel(MessageHistory tmpMessage) {
        MessageSource source = tmpMessage.source;
        long peerUserId = Long.valueOf(tmpMessage.toId);
        MessageHistory message = null;
        switch (source) {
        case SINGLE:
            message = ChatUtil.createSingleMessage(peerUserId, tmpMessage.data0, "", MessageType.OPEN_SECRET_GIFT, 0);
            break;
        case GROUP:
            Room room = Model.load(Room.class, "room_id=?", peerUserId);
            message = ChatUtil.createGroupMessage(room, tmpMessage.data0, "", MessageType.OPEN_SECRET_GIFT, 0);
            break;
        }
        if (message != null) {
            message.recordId = tmpMessage.recordId;
            message.secretGiftLevel = tmpMessage.secretGiftLevel;
            message.secretGiftState = tmpMessage.secretGiftState;

            message.data0 = tmpMessage.fromName;
            message.data1 = "你领取了" + tmpMessage.fromName + "的礼物!";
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
        // toId must be a decimal number: Long.valueOf throws NumberFormatException otherwise, and
        // for a group the number is the room_id searched for.
        long peerUserId = Long.valueOf(tmpMessage.toId);
        MessageHistory message = null;
        // Only SINGLE and GROUP produce a message; any other source leaves it null, so nothing is
        // saved and null is returned, which onDbOperationFinishInUI skips. A null source throws
        // NullPointerException.
        switch (source) {
        case SINGLE:
            message = ChatUtil.createSingleMessage(peerUserId, tmpMessage.data0, "", MessageType.OPEN_SECRET_GIFT, 0);
            break;
        case GROUP:
            Room room = Model.load(Room.class, "room_id=?", peerUserId);
            message = ChatUtil.createGroupMessage(room, tmpMessage.data0, "", MessageType.OPEN_SECRET_GIFT, 0);
            break;
        }
        if (message != null) {
            message.recordId = tmpMessage.recordId;
            message.secretGiftLevel = tmpMessage.secretGiftLevel;
            message.secretGiftState = tmpMessage.secretGiftState;

            message.data0 = tmpMessage.fromName;
            message.data1 = "你领取了" + tmpMessage.fromName + "的礼物!";
            message.save();
            // Built after every field is set and saved, so the model's content is the sender's
            // name from data0.
            ChatMessageModel model = new ChatMessageModel(message);
            return model;
        }
        return null;
    }

    @Override
    public void onDbOperationFinishInUI(Object tag, Object obj) {
        MessageHistory tmpMessage = (MessageHistory) tag;
        ChatMessageModel model = (ChatMessageModel) obj;
        if (model != null) {
            ChatMessageModel.dispatchMessage(model, Long.valueOf(tmpMessage.toId));
        }
    }
}
