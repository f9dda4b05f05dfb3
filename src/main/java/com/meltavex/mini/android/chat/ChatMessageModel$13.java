/*
 * Tracks the outcome of sending one ChatMessageModel. On success or failure it writes the new
 * status into the model's MessageHistory and saves it, then posts a runnable that calls the stored
 * MessageSendCallBack on the application handler. ChatMessageModel.sendMessage creates it and
 * gives it to ChatMessageModel$14 both as response handler and as the action to flag on failure.
 * The status is saved before the callback runs, so the callback sees the stored state.
 */
package com.meltavex.mini.android.chat;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.chat.utils.MessageSendCallBack;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mobile.android.network.talk.actions.action.message.BaseSendAction;
import com.meltavex.mobile.android.network.talk.db.MessageStatus;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;
import com.meltavex.mobile.android.network.talk.utils.TLog;

class ChatMessageModel$13 extends BaseSendAction {
    /**
     * Package-private so the posted runnables can read the message details and the callback.
     */
    final ChatMessageModel model;
    final MessageSendCallBack sendCallBack;

    ChatMessageModel$13(ChatMessageModel model, MessageHistory messageHistory, MessageSendCallBack messageSendCallBack) {
        super(messageHistory);
        this.model = model;
        this.sendCallBack = messageSendCallBack;
    }

    @Override
    public final void resend() {
        Methods.logDebugMessage(null, "wyf", "onUpdate");
        // Reloads the open chat list for the message's toId, only if an adapter is registered
        // under that id; parseLong throws NumberFormatException when toId is not numeric.
        if (Variables.chatListAdapterMap.containsKey(Long.parseLong(this.model.messageHistory.toId))) {
            Variables.chatListAdapterMap.get(Long.parseLong(this.model.messageHistory.toId)).reloadFromDb();
        }
    }

    @Override
    public final void setSending(boolean sending) {
        TLog.log("UI: sendFailed CausedBy Talk :type=%s,data(%s, %s), msgkey=%d, localid=%s",
                this.model.messageHistory.type, this.model.messageHistory.data0, this.model.messageHistory.data1, this.model.messageHistory.msgKey,
                this.model.messageHistory.localId);
        this.model.messageHistory.status = MessageStatus.SEND_FAILED;
        this.model.messageHistory.save();
        // The callback is reached through the handler rather than called here, so it runs on that
        // handler's thread after the save.
        RenrenApplication.getApplicationHandler().post(new ChatMessageModel$13$2(this, sending));
    }

    @Override
    public final void onSendSuccess() {
        Methods.log("sendSuccess ======>>>>>  " + this.model.messageHistory.data2);
        com.meltavex.mobile.android.network.talk.utils.T.logInfo("UI: sendSuccess :type=%s,data(%s, %s), msgkey=%d, localid=%s", this.model.messageHistory.type, this.model.messageHistory.data0,
                this.model.messageHistory.data1, this.model.messageHistory.msgKey, this.model.messageHistory.localId);
        Methods.logDebugMessage(null, "wyf", "sendSuccess");
        this.model.messageHistory.status = MessageStatus.SEND_SUCCESS;
        this.model.messageHistory.save();
        // Same order as on failure: SEND_SUCCESS is saved first, then the callback is posted.
        RenrenApplication.getApplicationHandler().post(new ChatMessageModel$13$1(this));
    }
}
