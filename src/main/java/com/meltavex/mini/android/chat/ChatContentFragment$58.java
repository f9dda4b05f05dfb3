package com.meltavex.mini.android.chat;

import com.meltavex.mini.android.chat.utils.BusinessCardSendImpl;
import com.meltavex.mini.android.chat.utils.GroupCardSendImpl;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;
import com.meltavex.mobile.android.network.talk.db.module.Room;
import com.meltavex.mobile.android.network.talk.eventhandler.DBInUiRequest;

/**
 * DB request that saves a message and then sends it as a card, picking the callback by room.
 */
class ChatContentFragment$58 extends DBInUiRequest {
    private ChatContentFragment fragment;
    private MessageHistory history;
    private Room room;
    private ChatMessageModel model;

    ChatContentFragment$58(ChatContentFragment chatContentFragment, Object obj, MessageHistory messageHistory, Room room, ChatMessageModel chatMessageModel) {
        // The obj argument is not passed on; the base request gets null.
        super(null);
        this.fragment = chatContentFragment;
        this.history = messageHistory;
        this.room = room;
        this.model = chatMessageModel;
    }

    private ChatMessageModel saveAndSend() {
        ChatMessageModel chatMessageModel;
        // The history is saved before sending, so the record exists whatever the send does.
        this.history.save();
        // Business card inside the current room, group card otherwise
        if (this.room.roomId.equals(this.fragment.currentGroupRoom.roomId)) {
            chatMessageModel = this.model;
            chatMessageModel.setMessagSendCallBack(new BusinessCardSendImpl(this.model));
        } else {
            chatMessageModel = this.model;
            chatMessageModel.setMessagSendCallBack(new GroupCardSendImpl(this.model));
        }
        // Sent only after a callback is attached on either branch.
        this.model.sendNodeMessage();
        return this.model;
    }

    private static void finishInUi() {
    }

    @Override
    public Object dbOperation(Object obj) {
        return saveAndSend();
    }

    /**
     * Nothing runs on the UI thread after the save and send.
     */
    @Override
    public void onDbOperationFinishInUI(Object obj, Object obj2) {
    }
}
