/*
 * Handles the response to a comment posted from the mini publisher. On success it shows a toast
 * and posts LikeCountTask to the UI thread to raise the comment count. On failure it shows a
 * generic toast, but only when the body carries no error_msg.
 */
package com.meltavex.mini.android.shareContent;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class LikeResponseListener implements INetResponse {
    
    final ShareBlogContentFragment fragment;

    LikeResponseListener(ShareBlogContentFragment f) {
	fragment=f;
	}
    
    @Override
    public final void response(INetRequest iNetRequest, JsonValue jsonValue) {
	JsonObject json = (JsonObject) jsonValue;
	if (Methods.noError(iNetRequest, json)) {
	    Methods.showToast(RenrenApplication.getContext().getResources().getString(
		    2131361823), true);
	    fragment.mActivity.runOnUiThread(new LikeCountTask(this));
	} else {
	    String error_msg = json.getString("error_msg");
	    if (error_msg == null) {
		Methods.showToast(RenrenApplication.getContext().getResources().getString(
			2131361824), true);
	    }
	}
    }
}
