/*
 * Send callback for voice messages that tracks sending in both the model's status and the
 * adapter's viewUpdateRunnable. Unless the model's mState is 2, start sets status 0 and registers
 * the model for view updates. Under the same condition, success or error sets status 3 and
 * unregisters it. Success and error first report state codes 7 and 6 whatever mState is.
 */
package com.meltavex.mini.android.chat.utils;

import com.meltavex.mini.android.chat.ChatListAdapter;
import com.meltavex.mini.android.chat.ChatMessageModel;

public class VoiceSendImpl implements MessageSendCallBack {
    private ChatListAdapter chatAdapter;
    private ChatMessageModel chatMessage;

    public VoiceSendImpl(ChatMessageModel chatMessageModel, ChatListAdapter chatListAdapter) {
        this.chatMessage = chatMessageModel;
        this.chatAdapter = chatListAdapter;
    }

    @Override // com.meltavex.mini.android.chat.utils.MessageSendCallBack
    public void onSendStart() {
        if (this.chatMessage.mState != 2) {
            this.chatMessage.setStatus(0);
            // The adapter may be null. In that case the status still changes, but the model is not
            // registered for view updates.
            if (this.chatAdapter != null) {
                this.chatAdapter.viewUpdateRunnable.addModel(this.chatMessage);
            }
        }
    }

    @Override // com.meltavex.mini.android.chat.utils.MessageSendCallBack
    public void onSendSuccess() {
        this.chatMessage.notifyState(7, 0);
        if (this.chatMessage.mState != 2) {
            this.chatMessage.setStatus(3);
            if (this.chatAdapter != null) {
                this.chatAdapter.viewUpdateRunnable.removeModel(this.chatMessage);
            }
        }
    }

    @Override // com.meltavex.mini.android.chat.utils.MessageSendCallBack
    public void onSendError(boolean z) {
        this.chatMessage.notifyState(6, 0);
        if (this.chatMessage.mState != 2) {
            this.chatMessage.setStatus(3);
            if (this.chatAdapter != null) {
                this.chatAdapter.viewUpdateRunnable.removeModel(this.chatMessage);
            }
        }
    }
}
