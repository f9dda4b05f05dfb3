package com.meltavex.mini.android.shareContent;

import com.meltavex.mini.android.miniPublisher.MiniPublisherMode;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.statisticsLog.StatisticsManager;
import com.meltavex.mini.android.utils.Methods;

/**
 * Logs event "320" with uid, feedType and bid, then posts the publisher text as a comment on blog
 * bid.
 */
class SendTextListener implements MiniPublisherMode.onSendTextListener {
    
    private ShareBlogContentFragment fragment;
    
    SendTextListener(ShareBlogContentFragment f) {
	fragment=f;
    }

    @Override
    public final void onSendText(MiniPublisherMode publisherMode) {
	StatisticsManager
		.logEvent(1, 1,
			"320",
			String.valueOf(fragment.uid),
			String.valueOf(fragment.feedType),
			String.valueOf(fragment.bid));
	LikeResponseListener listener=new LikeResponseListener(fragment);
	ServiceProvider.publishBlogComment(fragment.bid, 0, fragment.uid,
		publisherMode.getContent(),listener , 
		Methods.buildSourceInfo(VarComponent.getCurrentActivity(),
			0, false, 0), fragment.getCommentParams(publisherMode.getContent()));
    }
}
