/*
 * Performs the actual share when it receives message 0 carrying the text as obj. Method 0 is
 * chosen when targetName equals the repost label, 1 otherwise. The source blog's owner, ids, title
 * and content are serialized with the current time, and shareResource is called with this share's
 * id and userId. ShareForwardResponseListener reports the result.
 */
package com.meltavex.mini.android.shareContent;

import android.os.Handler;
import android.os.Message;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.newsfeed.xiang.XiangShareBolgModel;

class ShareForwardHandler extends Handler {
	
	ShareForwardHandler(ShareBlogContentFragment f){
		fragment =f;
	}
	
	ShareBlogContentFragment fragment;
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:		
			String content = (String) msg.obj;
			ShareForwardResponseListener listener = new ShareForwardResponseListener(this);
			int method;
			if (fragment.targetName.equals(RenrenApplication.getContext().getResources().getString(2131363034)))
				method = 0;
			else
				method = 1;
			String detail = new XiangShareBolgModel(System
					.currentTimeMillis(), fragment.ownerName, fragment.ownerId, fragment.blogId,
					fragment.title, fragment.content, null).toJson().toString();
			ServiceProvider.shareResource(detail, fragment.id, fragment.userId, 1, method, content, null, 0, 0, null, false, listener, fragment.getShareParams(method));

			break;

		// Any other what value is ignored.
		default:
			break;
		}
};
}
