/*
 * Posts the text in message 0's obj as a comment on the blog. It uses the same source info and
 * comment params as the mini publisher's send, and ShareTextResponseListener handles the reply.
 * Other what values are ignored.
 */
package com.meltavex.mini.android.shareContent;

import android.os.Handler;
import android.os.Message;

import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.utils.Methods;

class ShareTextHandler extends Handler {
	
	ShareTextHandler(ShareBlogContentFragment f) {
	    fragment=f;
	}
	
	ShareBlogContentFragment fragment;
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			String content = (String) msg.obj;
			ShareTextResponseListener listener = new ShareTextResponseListener(this);
			ServiceProvider.publishBlogComment(fragment.getBlogId(), 0, fragment.uid, content, listener , Methods.buildSourceInfo(VarComponent.getCurrentActivity(), 0, false, 0), fragment.getCommentParams(content));

			break;

		default:
			break;
		}
};
}
