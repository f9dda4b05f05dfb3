/*
 * Sends the mini publisher's typed text as a comment on the blog. It logs the same reply statistic
 * as the emotion path, and the response is handled by a LikeResponseListener in the same way.
 */
package com.meltavex.mini.android.shareContent;

import com.meltavex.mini.android.miniPublisher.MiniPublisherMode;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.statisticsLog.StatisticsLog;
import com.meltavex.mini.android.utils.Methods;

class SendTextListener implements MiniPublisherMode.onSendTextListener {
    
    private ShareBlogContentFragment fragment;
    
    SendTextListener(ShareBlogContentFragment f) {
	fragment=f;
    }

    @Override
    public final void onSendText(MiniPublisherMode publisherMode) {
	StatisticsLog.REPLY.log().setType(1).setSubType(1).setPage("320")
			.setSourceId(String.valueOf(fragment.getBlogId()))
			.setFeedType(String.valueOf(fragment.feedType))
			.setOwnerId(String.valueOf(fragment.uid)).commit();
	LikeResponseListener listener=new LikeResponseListener(fragment);
	// The comment params come from getCommentParams, which wraps buildCommentSource with the same
	// text that is posted.
	ServiceProvider.publishBlogComment(fragment.getBlogId(), 0, fragment.uid,
		publisherMode.getContent(),listener , 
		Methods.buildSourceInfo(VarComponent.getCurrentActivity(),
			0, false, 0), fragment.getCommentParams(publisherMode.getContent()));
    }
}
