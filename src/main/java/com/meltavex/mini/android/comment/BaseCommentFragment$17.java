/*
 * Send listener for the publisher's emotion mode: it builds the same reply statistics record as
 * the text path from the fragment's current source id and feed type, then passes the publisher and
 * reply id to onPublisherSetup.
 */
package com.meltavex.mini.android.comment;

import com.meltavex.mini.android.miniPublisher.MiniPublisherMode;
import com.meltavex.mini.android.miniPublisher.MiniPublisherMode;
import com.meltavex.mini.android.statisticsLog.StatisticsLog;

class BaseCommentFragment$17 implements MiniPublisherMode.onSendCoolEmotionListener {
    private BaseCommentFragment fragment;
    private long replyId;

    BaseCommentFragment$17(BaseCommentFragment baseCommentFragment, long replyId) {
        this.fragment = baseCommentFragment;
        this.replyId = replyId;
    }

    @Override
    public final void onSendCoolEmotion(MiniPublisherMode miniPublisherMode) {
        StatisticsLog.REPLY.log().setActionCount(1).setActionType(1).setPageId("260").setSourceId(String.valueOf(this.fragment.getSourceId())).setSourceType(String.valueOf(this.fragment.getFeedType())).setReplyId(String.valueOf(this.replyId));
        // Unlike the text path, no draft is deleted here.
        this.fragment.onPublisherSetup(miniPublisherMode, this.replyId);
    }
}
