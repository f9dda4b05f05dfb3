/*
 * Database event that records a gift as opened. dbOperation sets the state to "2", saves the
 * history, sends the message and posts a reload of the item. onDbOperationFinishInUI then
 * refreshes the facade's adapter.
 */
package com.meltavex.mini.android.chat.utils;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.chat.ChatMessageModel;
import com.meltavex.mobile.android.network.talk.eventhandler.SampleDBUIRequest;

class ChatItemFacade_SecretGift$2 extends SampleDBUIRequest {
    final ChatMessageModel model;
    private ChatItemFacade_SecretGift gift;

    ChatItemFacade_SecretGift$2(ChatItemFacade_SecretGift chatItemFacade_SecretGift, ChatMessageModel chatMessageModel) {
        this.gift = chatItemFacade_SecretGift;
        this.model = chatMessageModel;
    }

    @Override
    public void dbOperation() {
        this.model.getMessageHistory().secretGiftState = "2";
        ReadSecretMessageSendImpl readSecretMessageSendImpl = new ReadSecretMessageSendImpl();
        // The send callback is set before save and sendMessage, so the send uses
        // ReadSecretMessageSendImpl.
        this.model.setMessagSendCallBack(readSecretMessageSendImpl);
        this.model.getMessageHistory().save();
        this.model.sendMessage(false);
        String recordId = this.model.getMessageHistory().recordId;
        RenrenApplication.getApplicationHandler().post(new ChatItemFacade_SecretGift$2$1(this, recordId));
    }

    @Override
    public void onDbOperationFinishInUI() {
        // adapter stays null until bindContent has run on the facade.
        if (this.gift.adapter != null) {
            this.gift.adapter.notifyDataSetChanged();
        }
    }
}
