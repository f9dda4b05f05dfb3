/*
 * Handles a tap on the video play icon. For a message that is not received, a pending upload
 * request found in ChatContentFragment.requestCache under its localId is canceled and dropped from
 * both caches, and the message is saved as SEND_FAILED. Then, for every message, the loading view
 * is hidden and the model is flagged as no longer loading and as canceled.
 */
package com.meltavex.mini.android.chat.utils;

import android.view.View;

import com.meltavex.mini.android.chat.ChatContentFragment;
import com.meltavex.mini.android.chat.ChatMessageModel;
import com.meltavex.mobile.android.network.talk.db.MessageStatus;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;

class ChatItemFacade_Video$1 implements View.OnClickListener {
    private ChatItemFacade_Video facade;
    private ChatMessageModel model;
    private View maskView;

    ChatItemFacade_Video$1(ChatItemFacade_Video video, ChatMessageModel chatMessageModel, View view) {
        this.model = chatMessageModel;
        this.maskView = view;
    }

    public void onClick(View view) {
        if (!this.model.isReceived()) {
            MessageHistory messageHistory = this.model.getMessageHistory();
            // cancel a pending upload and mark the message as failed
            if (ChatContentFragment.requestCache.get(messageHistory.localId) != null) {
                // The request is flagged canceled before its entry is removed, because after
                // removal this listener holds no reference to it.
                ChatContentFragment.requestCache.get(messageHistory.localId).setCanceled(true);
                ChatContentFragment.requestCache.remove(messageHistory.localId);
                ChatContentFragment.videoUploadCache.remove(messageHistory.localId);
                messageHistory.status = MessageStatus.SEND_FAILED;
                messageHistory.save();
                this.model.notifyState(6, 0);
            }
        }
        this.maskView.setVisibility(View.GONE);
        this.model.isVideoLoading = false;
        this.model.notifyState(17, 0);
        this.model.isVideoLoadCanceled = true;
    }
}
