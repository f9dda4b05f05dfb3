/*
 * Handles the reply to the status query that requestGiftStatus sends. On a reply with no error and
 * a status field, it sets the history's secretServiceState to 2. For statuses 1 to 6 it also posts
 * a ChatItemFacade_SecretGift$4 event that saves the status string as the gift state and reloads
 * the item. After that, bindContent sees service state 2 and draws the item by its state.
 */
package com.meltavex.mini.android.chat.utils;

import com.meltavex.mini.android.chat.ChatMessageModel;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;
import com.meltavex.mobile.android.network.talk.eventhandler.actions.DBEvent;

class ChatItemFacade_SecretGift$3 implements INetResponse {
    private ChatItemFacade_SecretGift gift;
    private MessageHistory history;
    private ChatMessageModel model;

    ChatItemFacade_SecretGift$3(ChatItemFacade_SecretGift chatItemFacade_SecretGift, MessageHistory messageHistory, ChatMessageModel chatMessageModel) {
        this.gift = chatItemFacade_SecretGift;
        this.history = messageHistory;
        this.model = chatMessageModel;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        JsonObject jsonObject = (JsonObject) jsonValue;
        if (Methods.noError(iNetRequest, jsonObject) && jsonObject.containsKey("status")) {
            int status = (int) jsonObject.getNum("status");
            // Set before the switch, so a status outside 1 to 6 still changes the service state in
            // memory even though nothing is saved.
            this.history.secretServiceState = 2;
            switch (status) {
                case 1:
                    DBEvent.post(new ChatItemFacade_SecretGift$4(this.gift, this.model, "" + status, false));
                    return;
                case 2:
                    DBEvent.post(new ChatItemFacade_SecretGift$4(this.gift, this.model, "" + status, false));
                    return;
                case 3:
                    DBEvent.post(new ChatItemFacade_SecretGift$4(this.gift, this.model, "" + status, false));
                    return;
                case 4:
                    DBEvent.post(new ChatItemFacade_SecretGift$4(this.gift, this.model, "" + status, false));
                    return;
                case 5:
                    // Status 5 is the only one that asks $4 to also send a secret gift reset.
                    DBEvent.post(new ChatItemFacade_SecretGift$4(this.gift, this.model, "" + status, true));
                    return;
                case 6:
                    // The literal "6" equals "" + status here, so this case stores the same string
                    // as the others would.
                    DBEvent.post(new ChatItemFacade_SecretGift$4(this.gift, this.model, "6", false));
                    return;
                default:
                    return;
            }
        }
    }
}
