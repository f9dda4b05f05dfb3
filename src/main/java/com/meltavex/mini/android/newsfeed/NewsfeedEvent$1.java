/*
 * Sends text typed in the mini publisher as a comment on the event's feed item. With no network,
 * the text is saved as a draft under the event's draft key and nothing is sent. Otherwise the
 * content goes in a Message, is handed to handleResponse with a CommentResponse and the reply id,
 * and the publisher is hidden.
 */
package com.meltavex.mini.android.newsfeed;

import android.os.Message;
import android.text.TextUtils;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.dao.MiniPublisherDraftDAO;
import com.meltavex.mini.android.miniPublisher.MiniPublisherMode;
import com.meltavex.mini.android.miniPublisher.MiniPublisherMode;
import com.meltavex.mini.android.utils.Methods;

class NewsfeedEvent$1 implements MiniPublisherMode.onSendTextListener {
    private long replyId;

    private NewsfeedEvent newsfeedEvent;

    private MiniPublisherDraftDAO draftDAO;

    NewsfeedEvent$1(NewsfeedEvent newsfeedEvent, MiniPublisherDraftDAO miniPublisherDraftDAO, long replyId) {
        this.newsfeedEvent = newsfeedEvent;
        this.draftDAO = miniPublisherDraftDAO;
        this.replyId = replyId;
    }

    @Override
    public final void onSendText(MiniPublisherMode miniPublisherMode) {
        RenrenApplication.getContext();
        // Offline sends keep the text as a draft and return early, so the publisher stays open.
        if (!Methods.isNetworkAvailable()) {
            this.draftDAO.insertDraft(RenrenApplication.getContext(), this.newsfeedEvent.getDraftKey(), miniPublisherMode.getContent());
            return;
        }
        // A replyId of 0 means a plain comment. For a reply with prefix "X: " and content "hi",
        // the sent text becomes "X: hi".
        if (this.replyId != 0 && !TextUtils.isEmpty(miniPublisherMode.getReplyPrefix())) {
            miniPublisherMode.setContent(String.valueOf(miniPublisherMode.getReplyPrefix()) + miniPublisherMode.getContent());
        }
        Message message = new Message();
        message.obj = miniPublisherMode.getContent();
        message.arg1 = 0;
        // The CommentResponse receives the same final text that was stored in message.obj,
        // including any prefix.
        this.newsfeedEvent.handleResponse(message, new NewsfeedEvent$CommentResponse(this.newsfeedEvent, (String) message.obj), this.replyId);
        this.newsfeedEvent.mPublishFragment.hidePublisher();
    }
}
