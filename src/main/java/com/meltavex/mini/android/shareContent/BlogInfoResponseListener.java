/*
 * Takes the blog-info response for a shared blog and passes JSON-object bodies to a
 * BlogInfoUpdateTask on the activity's UI thread. The user id, blog id and content are kept here
 * so that a password retry can reload the same blog.
 */
package com.meltavex.mini.android.shareContent;

import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class BlogInfoResponseListener implements INetResponse {
    final ShareBlogContentFragment fragment;
    final long userId;
    final long blogId;
    final String content;

    BlogInfoResponseListener(ShareBlogContentFragment blogContentFragment, long userId, long blogId, String content) {
	this.fragment =blogContentFragment;
	this.userId =userId;
	this.blogId =blogId;
	this.content =content;
	
    }

    @Override
    public final void response(INetRequest iNetRequest, JsonValue jsonValue) {
	// Any other body is dropped, so no update task runs and the progress bar is not dismissed by
	// this path.
	if (jsonValue instanceof JsonObject) {
	    this.fragment.mActivity.runOnUiThread(new BlogInfoUpdateTask(this,jsonValue,iNetRequest));
	}
    }
};
