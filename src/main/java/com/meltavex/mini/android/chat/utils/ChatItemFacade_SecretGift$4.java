/*
 * Database event that stores a gift state string on a message history and saves it. It posts a
 * reload of the item and, when errorStatus is set, sends a secret gift reset. When it finishes it
 * refreshes the facade's adapter.
 */
package com.meltavex.mini.android.chat.utils;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.chat.ChatMessageModel;
import com.meltavex.mobile.android.network.talk.eventhandler.SampleDBUIRequest;

class ChatItemFacade_SecretGift$4 extends SampleDBUIRequest {
    private ChatItemFacade_SecretGift gift;
    final ChatMessageModel model;
    /**
     * The server status as a string, so status 3 becomes "3", which bindContent compares against.
     */
    private String giftState;
    private boolean errorStatus;

    ChatItemFacade_SecretGift$4(ChatItemFacade_SecretGift chatItemFacade_SecretGift, ChatMessageModel chatMessageModel, String giftState, boolean errorStatus) {
        this.gift = chatItemFacade_SecretGift;
        this.model = chatMessageModel;
        this.giftState = giftState;
        this.errorStatus = errorStatus;
    }

    @Override
    public void dbOperation() {
        this.model.getMessageHistory().secretGiftState = this.giftState;
        ReadSecretMessageSendImpl readSecretMessageSendImpl = new ReadSecretMessageSendImpl();
        this.model.setMessagSendCallBack(readSecretMessageSendImpl);
        this.model.getMessageHistory().save();
        RenrenApplication.getApplicationHandler().post(new ChatItemFacade_SecretGift$4$1(this));
        // In the shown reply handlers this is true only for status 5.
        if (this.errorStatus) {
            ChatMessageModel.sendSecretGiftReset(this.model.getMessageHistory());
        }
    }

    @Override
    public void onDbOperationFinishInUI() {
        // adapter is null until bindContent has run.
        if (this.gift.adapter != null) {
            this.gift.adapter.notifyDataSetChanged();
        }
    }
}
