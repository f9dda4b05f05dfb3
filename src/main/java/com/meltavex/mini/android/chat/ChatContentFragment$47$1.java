/*
 * Second stage of sending a secret gift: it saves the message history, attaches a
 * SecretGiftSendImpl callback and sends the message with sendNodeMessage, then adds it to the chat
 * list on the UI thread.
 */
package com.meltavex.mini.android.chat;

import com.meltavex.mini.android.chat.utils.SecretGiftSendImpl;
import com.meltavex.mobile.android.network.talk.eventhandler.DBInUiRequest;

class ChatContentFragment$47$1 extends DBInUiRequest
{
    private ChatContentFragment$47 outerRequest;
    private ChatMessageModel model;
    
    ChatContentFragment$47$1(final ChatContentFragment$47 outerRequest, final ChatMessageModel chatMessageModel, final ChatMessageModel model) {
        super(chatMessageModel);
        this.outerRequest = outerRequest;
        this.model = model;
    }
    
    @Override
    public Object dbOperation(final Object o) {
        final ChatMessageModel model = (ChatMessageModel)o;
        model.getMessageHistory().save();
        model.setMessagSendCallBack(new SecretGiftSendImpl(model));
        // this.model and the argument o are the same object posted by $47, so the callback set
        // just above is in place when sendNodeMessage runs.
        this.model.sendNodeMessage();
        return model;
    }
    
    @Override
    public void onDbOperationFinishInUI(final Object o, final Object o2) {
        final ChatMessageModel chatMessageModel = (ChatMessageModel)o2;
        // The message is displayed only after the save and the send, whereas video and normal
        // images are shown before they are saved.
        this.outerRequest.fragment.chatAdapter.addMessageToListView(chatMessageModel, true);
    }
}
