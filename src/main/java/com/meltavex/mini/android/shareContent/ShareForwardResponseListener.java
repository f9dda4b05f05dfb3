/*
 * Handles the result of a share request made by ShareForwardHandler. On success it toasts the
 * chosen label plus a suffix resource and ends the input publisher. It also raises the share count
 * on the UI thread unless the model is a ShareRequestModel of type 1. On failure it only ends the
 * input publisher.
 */
package com.meltavex.mini.android.shareContent;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.publisher.InputPublisherFragment;
import com.meltavex.mini.android.queue.BaseRequest;
import com.meltavex.mini.android.queue.BaseRequestModel;
import com.meltavex.mini.android.queue.QueueCommend$OnResponseListener;
import com.meltavex.mini.android.queue.ShareRequestModel;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class ShareForwardResponseListener implements QueueCommend$OnResponseListener { 
	
	ShareForwardHandler handler;
	
	ShareForwardResponseListener(ShareForwardHandler h){
		handler=h;
	}
	
	@Override
	public final void onResponse(BaseRequest baseRequest,JsonValue jsonValue, BaseRequestModel baseRequestModel){
		if (Methods.noError(baseRequest, (JsonObject) jsonValue)) {
			Methods.showToast(handler.fragment.targetName
					+ RenrenApplication.getContext().getResources().getString(
							2131361812),
							true);
			InputPublisherFragment.markFinishMySelf();
			// A model of any other class, or a null model, also posts ShareCountTask, since
			// instanceof is false for both.
			if (!(baseRequestModel instanceof ShareRequestModel) || ((ShareRequestModel) baseRequestModel).getType() != 1) {
	
				handler.fragment.runOnUiThread(new ShareCountTask(this));
			}
		} else {
			InputPublisherFragment.markFinishMySelf();
		}
	} 	
}
