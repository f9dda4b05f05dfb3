/*
 * First stage of sending a normal image: it builds an IMAGE message history for the current chat.
 * On the UI thread it stores the image path, dossier message key and dossier url, shows the
 * message in the chat list, and posts $48$1 to save it and upload the image.
 */
package com.meltavex.mini.android.chat;

import com.meltavex.mobile.android.network.talk.db.MessageType;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;
import com.meltavex.mobile.android.network.talk.eventhandler.DBInUiRequest;
import com.meltavex.mobile.android.network.talk.eventhandler.actions.DBEvent;

class ChatContentFragment$48 extends DBInUiRequest
{
    final ChatContentFragment fragment;
    final String imagePath;
    private String dossierMsgKey;
    private String dossierUrl;
    
    ChatContentFragment$48(final ChatContentFragment fragment, final Object dbObject, final String imagePath, final String dossierMsgKey, final String dossierUrl) {
        super(null);
        this.fragment = fragment;
        this.imagePath = imagePath;
        this.dossierMsgKey = dossierMsgKey;
        this.dossierUrl = dossierUrl;
    }
    
    @Override
    public Object dbOperation(final Object dbObject) {
        return this.fragment.buildMessageHistory(this.fragment.mUserId, "", MessageType.IMAGE, 0, this.fragment.messageSource);
    }
    
    @Override
    public void onDbOperationFinishInUI(final Object dbObject, final Object o) {
        final MessageHistory messageHistory = (MessageHistory)o;
        // A null history ends the send, so nothing is shown or uploaded.
        if (messageHistory == null) {
            return;
        }
        // data2 holds the image path, data3 the dossier message key and data6 the dossier url;
        // $48$1 reads the image path from this request's field.
        messageHistory.data2 = this.imagePath;
        messageHistory.data3 = this.dossierMsgKey;
        messageHistory.data6 = this.dossierUrl;
        final ChatMessageModel chatMessageModel = new ChatMessageModel(messageHistory);
        this.fragment.chatAdapter.addMessageToListView(chatMessageModel, true);
        // The history is passed along with the model so that $48$1 can read data4 and data5 when
        // it chooses the upload arguments.
        DBEvent.post(new ChatContentFragment$48$1(this, null, chatMessageModel, messageHistory));
    }
}
