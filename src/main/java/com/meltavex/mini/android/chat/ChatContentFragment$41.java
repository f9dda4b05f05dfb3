/*
 * First stage of sending a video message: it builds a VIDEO message history for the current chat.
 * On the UI thread it then stores the video and thumbnail paths in that history, shows the message
 * in the chat list, and posts the $41$1 request that saves it and uploads the preview.
 */
package com.meltavex.mini.android.chat;

import com.meltavex.mobile.android.network.talk.db.MessageType;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;
import com.meltavex.mobile.android.network.talk.eventhandler.DBInUiRequest;
import com.meltavex.mobile.android.network.talk.eventhandler.actions.DBEvent;

class ChatContentFragment$41 extends DBInUiRequest
{
    final ChatContentFragment fragment;
    final String thumbnailPath;
    final String videoPath;
    
    ChatContentFragment$41(final ChatContentFragment fragment, final Object dbObject, final String videoPath, final String thumbnailPath) {
        super(null);
        this.fragment = fragment;
        this.videoPath = videoPath;
        this.thumbnailPath = thumbnailPath;
    }
    
    @Override
    public Object dbOperation(final Object dbObject) {
        // The history is built for the fragment's current user id and message source, with an
        // empty text and 0.
        return this.fragment.buildMessageHistory(this.fragment.mUserId, "", MessageType.VIDEO, 0, this.fragment.messageSource);
    }
    
    @Override
    public void onDbOperationFinishInUI(final Object dbObject, final Object o) {
        final MessageHistory messageHistory = (MessageHistory)o;
        // A null history ends the send here, so nothing is shown, saved or uploaded.
        if (messageHistory == null) {
            return;
        }
        // data3 holds the video path and data4 the thumbnail path; $41$1 reads both paths from
        // this request's fields, not from the history.
        messageHistory.data3 = this.videoPath;
        messageHistory.data4 = this.thumbnailPath;
        final ChatMessageModel chatMessageModel = new ChatMessageModel(messageHistory);
        // The message is added to the list before it is saved, so it shows while the save and
        // upload are still pending.
        this.fragment.chatAdapter.addMessageToListView(chatMessageModel, true);
        DBEvent.post(new ChatContentFragment$41$1(this, null, chatMessageModel));
    }
}
