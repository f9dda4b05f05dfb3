/*
 * Builds and saves a READ_SECRET reply to a secret message, then sends it. dbOperation reads the
 * incoming MessageHistory from its tag and builds the reply in the single chat or group named by
 * that message's toId. It returns the new model, and onDbOperationFinishInUI expects that model as
 * obj and calls sendNodeMessage on it. The two private static helpers repeat these two halves,
 * taking the message or the model directly.
 */
package com.meltavex.mini.android.chat;

import com.meltavex.mobile.android.network.talk.db.MessageSource;
import com.meltavex.mobile.android.network.talk.db.MessageType;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;
import com.meltavex.mobile.android.network.talk.db.module.Room;
import com.meltavex.mobile.android.network.talk.db.orm.Model;
import com.meltavex.mobile.android.network.talk.eventhandler.DBInUiRequest;

final class ChatMessageModel$1 extends DBInUiRequest {
    ChatMessageModel$1(MessageHistory messageHistory) {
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
     * Builds and saves the same READ_SECRET message as dbOperation, from a message passed in
     * directly.
     */
    private static ChatMessageModel createSecretReadModel(MessageHistory tmpMessage) {
        MessageSource source = tmpMessage.source;
        long peerUserId = Long.valueOf(tmpMessage.toId);
        String isLockScreen = tmpMessage.data1;
        long SECTypeStamp = tmpMessage.msgKey;
        MessageHistory message = null;
        switch (source) {
        case SINGLE:
            message = ChatUtil.createSingleMessage(peerUserId, "", "", MessageType.READ_SECRET, 0);
            break;
        case GROUP:
            Room room = Model.load(Room.class, "room_id=?", peerUserId);
            message = ChatUtil.createGroupMessage(room, "", "", MessageType.READ_SECRET, 0);
            break;
        }
        if (message != null) {
            ChatMessageModel model = new ChatMessageModel(message);
            message.data1 = isLockScreen;
            message.data0 = String.valueOf(SECTypeStamp);
            message.save();
            return model;
        }
        return null;
    }

    @Override
    public Object dbOperation(Object tag) {
        MessageHistory tmpMessage = (MessageHistory) tag;
        MessageSource source = tmpMessage.source;
        // Long.valueOf throws NumberFormatException when toId is not a decimal number; for a
        // group, the same number is the room_id looked up below.
        long peerUserId = Long.valueOf(tmpMessage.toId);
        String isLockScreen = tmpMessage.data1;
        long SECTypeStamp = tmpMessage.msgKey;
        MessageHistory message = null;
        // Only SINGLE and GROUP produce a message; any other source leaves it null, so nothing is
        // saved and null is returned, which onDbOperationFinishInUI skips. A null source throws
        // NullPointerException at the switch.
        switch (source) {
        case SINGLE:
            message = ChatUtil.createSingleMessage(peerUserId, "", "", MessageType.READ_SECRET, 0);
            break;
        case GROUP:
            Room room = Model.load(Room.class, "room_id=?", peerUserId);
            message = ChatUtil.createGroupMessage(room, "", "", MessageType.READ_SECRET, 0);
            break;
        }
        if (message != null) {
            // The model is made before data0 and data1 are set, so its content field holds
            // whatever data0 ChatUtil set rather than the key; only the shared row gets the key as
            // text, e.g. msgKey 42 becomes data0 "42".
            ChatMessageModel model = new ChatMessageModel(message);
            message.data1 = isLockScreen;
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
