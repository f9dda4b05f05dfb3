/*
 * Handles text sent from the mini publisher. It first commits a REPLY statistics event with type
 * 1, subtype 1, page "320" and the blog's id, feed type and owner id. Only after that does it pass
 * the publisher mode to bindLikeUpdater.
 */
package com.meltavex.mini.android.blog;

import com.meltavex.mini.android.miniPublisher.MiniPublisherMode;
import com.meltavex.mini.android.miniPublisher.MiniPublisherMode;
import com.meltavex.mini.android.statisticsLog.StatisticsLog;

class BlogContentFragment$30 implements MiniPublisherMode.onSendTextListener {
    private BlogContentFragment fragment;

    BlogContentFragment$30(BlogContentFragment blogContentFragment) {
        this.fragment = blogContentFragment;
    }

    @Override
    public final void onSendText(MiniPublisherMode miniPublisherMode) {
        StatisticsLog.REPLY.log().setType(1).setSubType(1).setPage("320").setSourceId(String.valueOf(this.fragment.blogId)).setFeedType(String.valueOf(this.fragment.feedType)).setOwnerId(String.valueOf(this.fragment.uid)).commit();
        this.fragment.bindLikeUpdater(miniPublisherMode);
    }
}
