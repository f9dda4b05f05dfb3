/*
 * Handles the result of a comment posted by ShareTextHandler. On success it queues a UI task that
 * ends the input publisher, toasts the target label with a suffix, ends the publisher directly as
 * well, and queues a comment-count increase. On failure it queues the failure task and also ends
 * the publisher directly.
 */
package com.meltavex.mini.android.shareContent;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.publisher.InputPublisherFragment;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class ShareTextResponseListener implements INetResponse {
	
	ShareTextHandler handler;
	
	ShareTextResponseListener(ShareTextHandler h){
		handler=h;
	}
	@Override
	public final void response(INetRequest request, final JsonValue jsonValue) {
		if (Methods.noError(request, (JsonObject) jsonValue)) {
			handler.fragment.mActivity.runOnUiThread(new ShareTextRefreshTask(this));
			Methods.showToast(handler.fragment.targetName
					+ RenrenApplication.getContext().getResources().getString(
							2131361812), true);
			InputPublisherFragment.markFinishMySelf();
			handler.fragment.mActivity.runOnUiThread(new ShareTextCountTask(this));
		} else {
			handler.fragment.mActivity.runOnUiThread(new ShareTextFailureTask(this));
			InputPublisherFragment.markFinishMySelf();
		}
	}
}
