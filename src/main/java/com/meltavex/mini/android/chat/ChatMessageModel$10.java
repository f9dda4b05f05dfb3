/*
 * Saves an LBS_GROUP_CANCEL_ACTIVITY group message carrying an activity's id, subject and time in
 * data0 to data2 and its address in data5, then hands it to ChatMessageModel.dispatchMessage for
 * the chat list and sending. All the work happens in dbOperation; onDbOperationFinishInUI does
 * nothing.
 */
package com.meltavex.mini.android.chat;

import com.meltavex.mobile.android.network.talk.db.MessageType;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;
import com.meltavex.mobile.android.network.talk.db.module.Room;
import com.meltavex.mobile.android.network.talk.eventhandler.SampleDBUIRequest;
import com.meltavex.mobile.android.network.talk.xmpp.node.LbsActivity;

final class ChatMessageModel$10 extends SampleDBUIRequest {
    private LbsActivity activity;
    private Room room;

    ChatMessageModel$10(Room room, LbsActivity activity) {
        this.room = room;
        this.activity = activity;
    }

    @Override
    public final void dbOperation() {
        MessageHistory tmpMessage = ChatUtil.createGroupMessage(this.room, "", "", MessageType.LBS_GROUP_CANCEL_ACTIVITY, 0);
        // The model is made before the data fields are filled, so the fields its constructor
        // copies from data0 to data5 hold what ChatUtil set, not the activity values.
        ChatMessageModel message = new ChatMessageModel(tmpMessage);
        tmpMessage.data0 = this.activity.id.getValue();
        tmpMessage.data1 = this.activity.subject.getValue();
        tmpMessage.data2 = this.activity.time.getValue();
        tmpMessage.data5 = this.activity.location.address.getValue();
        tmpMessage.save();
        ChatMessageModel.dispatchMessage(message, Long.parseLong(this.room.roomId));
    }

    @Override
    public final void onDbOperationFinishInUI() {

    }
}
