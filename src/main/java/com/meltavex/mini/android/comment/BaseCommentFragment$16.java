/*
 * Send listener for the mini publisher's text mode. On each send it logs one reply action, hands
 * the publisher and the reply id to the fragment's onPublisherSetup, then deletes the saved draft
 * for its key.
 */
package com.meltavex.mini.android.comment;

import com.meltavex.mini.android.dao.MiniPublisherDraftDAO;
import com.meltavex.mini.android.miniPublisher.MiniPublisherMode;
import com.meltavex.mini.android.miniPublisher.MiniPublisherMode;
import com.meltavex.mini.android.statisticsLog.StatisticsLog;

class BaseCommentFragment$16 implements MiniPublisherMode.onSendTextListener {
    private BaseCommentFragment fragment;
    private String key;
    private long replyId;

    BaseCommentFragment$16(BaseCommentFragment baseCommentFragment, long replyId, String key) {
        this.fragment = baseCommentFragment;
        this.replyId = replyId;
        this.key = key;
    }

    @Override
    public final void onSendText(MiniPublisherMode miniPublisherMode) {
        // The source id and feed type are read from the fragment at send time, not captured at
        // construction, so they reflect its current state.
        StatisticsLog.REPLY.log().setActionCount(1).setActionType(1).setPageId("260").setSourceId(String.valueOf(this.fragment.getSourceId())).setSourceType(String.valueOf(this.fragment.getFeedType())).setReplyId(String.valueOf(this.replyId)).commit();
        this.fragment.onPublisherSetup(miniPublisherMode, this.replyId);
        new MiniPublisherDraftDAO().deleteDraftByKey(this.fragment.getBaseActivity(), this.key);
    }
}
