/*
 * Listener for the publisher bar's "send cool emotion" event: it records a reply statistic for the
 * current blog, then submits the comment through the fragment.
 */
package com.meltavex.mini.android.blog;

import com.meltavex.mini.android.miniPublisher.MiniPublisherMode;
import com.meltavex.mini.android.miniPublisher.MiniPublisherMode;
import com.meltavex.mini.android.statisticsLog.StatisticsLog;

class BlogContentFragment$31 implements MiniPublisherMode.onSendCoolEmotionListener {
    private BlogContentFragment fragment;

    BlogContentFragment$31(BlogContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.meltavex.mini.android.miniPublisher.MiniPublisherMode.onSendCoolEmotionListener
    public final void onSendCoolEmotion(MiniPublisherMode mode) {
        // The statistic is committed before submitComment runs, tagged with the fragment's blogId,
        // feedType and uid turned into strings.
        StatisticsLog.REPLY.log().setActionType(1).setActionCount(1).setPageId("320").setResourceId(String.valueOf(fragment.blogId)).setResourceType(String.valueOf(fragment.feedType)).setUserId(String.valueOf(fragment.uid)).commit();
        fragment.submitComment(mode);
    }
}
