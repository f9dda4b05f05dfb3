/*
 * Posts the mini publisher's current content as a comment on the blog when the emotion send is
 * used, after logging a reply statistic. The response goes to LikeResponseListener, which toasts
 * and raises the comment count on success.
 */
package com.meltavex.mini.android.shareContent;

import com.meltavex.mini.android.miniPublisher.MiniPublisherMode;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.statisticsLog.StatisticsLog;
import com.meltavex.mini.android.utils.Methods;

class SendCoolEmotionListener implements MiniPublisherMode.onSendCoolEmotionListener {
    
    private ShareBlogContentFragment fragment;

    SendCoolEmotionListener(ShareBlogContentFragment f) {
	fragment=f;
    }

    @Override
    public final void onSendCoolEmotion(MiniPublisherMode publisherMode) {
	// Logs page "320" with the blog id, the feed type and the owner uid, and commits before the
	// request is sent.
	StatisticsLog.REPLY.log().setType(1).setSubType(1).setPage("320")
			.setSourceId(String.valueOf(fragment.getBlogId()))
			.setFeedType(String.valueOf(fragment.feedType))
			.setOwnerId(String.valueOf(fragment.uid)).commit();
	LikeResponseListener listener=new LikeResponseListener(fragment);
	ServiceProvider.publishBlogComment(fragment.getBlogId(), 0, fragment.uid, publisherMode.getContent(), listener, Methods.buildSourceInfo(VarComponent.getCurrentActivity(),
				     0, false, 0), fragment.getCommentParams(publisherMode.getContent()));
    }
}
