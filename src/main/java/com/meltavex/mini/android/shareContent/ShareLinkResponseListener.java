/*
 * Reports the outcome of a queued reshare with toasts, choosing the text from the fragment's share
 * target.
 */
package com.meltavex.mini.android.shareContent;

import com.meltavex.mini.android.queue.QueueCommend$OnResponseListener;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.queue.BaseRequest;
import com.meltavex.mini.android.queue.BaseRequestModel;
import com.meltavex.mini.android.queue.QueueCommend;
import com.meltavex.mini.android.queue.ShareRequestModel;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class ShareLinkResponseListener implements QueueCommend$OnResponseListener {

	private ShareLinkHandler outer;

	ShareLinkResponseListener(
			ShareLinkHandler shareLinkHandler) {
	    this.outer = shareLinkHandler;
	}

	@Override
	public final void onResponse(BaseRequest request,
								 JsonValue jsonValue, BaseRequestModel<?> model) {
		JsonObject response = (JsonObject) jsonValue;
		// On success the built-in target gets its fixed toast, and any other target gets its name
		// followed by a resource string, shown with the second argument true.
		if (Methods.noError(request, response)) {
			if ("分享".equals(outer.fragment.shareTarget)) {
				Methods.showToast("示例网分享成功", false);
			} else {
				Methods.showToast(outer.fragment.shareTarget
						+ RenrenApplication.getContext().getResources().getString(2131755023), true);
			}
			if (model instanceof ShareRequestModel) {
				if (((ShareRequestModel) model).getType() == 1) {
					return;
				}
			}
		} else {
			// On failure only the built-in target shows a toast; other targets fail without any
			// message.
			if ("分享".equals(outer.fragment.shareTarget)) {
				Methods.showToast("示例网分享失败", true);
			}
		}
	}
}
