/*
 * First stage of sending a secret image: it builds a SECRET_IMAGE message history, but only for
 * single chats. On the UI thread it stores the image flag, the path and a CANREAD marker, wraps
 * the history in a ChatMessageModel and posts $46$1 to save, upload and display it. Group chats
 * get a toast and no message; other sources get nothing.
 */
package com.meltavex.mini.android.chat;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mobile.android.network.talk.db.MessageType;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;
import com.meltavex.mobile.android.network.talk.eventhandler.DBInUiRequest;
import com.meltavex.mobile.android.network.talk.eventhandler.actions.DBEvent;

class ChatContentFragment$46 extends DBInUiRequest
{
    final ChatContentFragment fragment;
    final int imageFlag;
    final String imagePath;
    
    ChatContentFragment$46(final ChatContentFragment fragment, final Object dbObject, final int imageFlag, final String imagePath) {
        super(null);
        this.fragment = fragment;
        this.imageFlag = imageFlag;
        this.imagePath = imagePath;
    }
    
    @Override
    public Object dbOperation(final Object dbObject) {
        switch (this.fragment.messageSource) {
            case SINGLE: {
                return this.fragment.buildMessageHistory(this.fragment.mUserId, "", MessageType.SECRET_IMAGE, 0, this.fragment.messageSource);
            }
            case GROUP: {
                // After this toast the switch falls to return null, which makes
                // onDbOperationFinishInUI stop before building a message.
                Methods.showToast("群聊暂时不支持发私密图片", false);
                break;
            }
            default: {
                break;
            }
        }
        return null;
    }
    
    @Override
    public void onDbOperationFinishInUI(final Object dbObject, final Object o) {
        final MessageHistory messageHistory = (MessageHistory)o;
        if (messageHistory == null) {
            return;
        }
        // The image flag is stored in playTime, but $46$1 passes the flag from this request's
        // field, not from the history.
        messageHistory.playTime = this.imageFlag;
        messageHistory.data2 = this.imagePath;
        messageHistory.data3 = "CANREAD";
        final ChatMessageModel chatMessageModel = new ChatMessageModel(messageHistory);
        // The same model is passed twice, as the request's object and as a field, so dbOperation
        // and the upload response work on one instance.
        DBEvent.post(new ChatContentFragment$46$1(this, chatMessageModel, chatMessageModel));
    }
}
