package com.meltavex.mini.android.shareContent;

import com.meltavex.mini.android.miniPublisher.MiniPublisherMode;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.statisticsLog.StatisticsManager;
import com.meltavex.mini.android.utils.Methods;

/**
 * Logs and posts exactly as SendTextListener does. The emotion is sent as the publisher's content
 * text.
 */
class SendCoolEmotionListener implements MiniPublisherMode.onSendCoolEmotionListener {
    
    private ShareBlogContentFragment fragment;

    SendCoolEmotionListener(ShareBlogContentFragment f) {
	fragment=f;
    }

    @Override
    public final void onSendCoolEmotion(MiniPublisherMode publisherMode) {
	StatisticsManager.logEvent(1, 1,
			"320",
			String.valueOf(fragment.uid),
			String.valueOf(fragment.feedType),
			String.valueOf(fragment.bid));
	LikeResponseListener listener=new LikeResponseListener(fragment);
	ServiceProvider.publishBlogComment(fragment.bid, 0, fragment.uid, publisherMode.getContent(), listener, Methods.buildSourceInfo(VarComponent.getCurrentActivity(),
				     0, false, 0), fragment.getCommentParams(publisherMode.getContent()));
    }
}
