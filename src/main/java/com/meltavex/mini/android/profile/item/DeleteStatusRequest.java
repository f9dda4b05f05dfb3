/*
 * Handles the server's reply to a delete request on a network callback, then moves the visible
 * outcome onto the UI thread. A reply whose result field is 1 counts as deleted, and only that
 * case is logged to statistics. Either way, a success or failure message is handed to
 * DeleteStatusRunnable.
 */
package com.meltavex.mini.android.profile.item;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.statisticsLog.StatisticsManager;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class DeleteStatusRequest implements INetResponse {
	private static final boolean assertionsOff = !ProfileStatus.class.desiredAssertionStatus();
	final ProfileStatus status;
	
	DeleteStatusRequest(ProfileStatus ths) {
		this.status = ths;
	}
	
	public void response(INetRequest request, JsonValue result) {
		// When assertions are enabled for ProfileStatus, a reply that is not a JsonObject ends in
		// an AssertionError; otherwise the reply is cast directly.
		if (assertionsOff || (result instanceof JsonObject)) {
			JsonObject jsonObject = (JsonObject)result;

			if (Methods.noError(request, jsonObject)) {
				boolean deleted = (jsonObject.getNum("result") == 1 ? true : false);
				
				if (deleted) {
			        StatisticsManager.logDelete(1, 
			        		String.valueOf(NewsfeedEvent.DEFAULT_LIMIT), 
			        		String.valueOf(status.mItem.getId()), 
			        		String.valueOf(status.mItem.getType()));
				}
				
				String str = (deleted ? RenrenApplication.getContext().getResources().getString(R.string.profile_status_delete_success) : RenrenApplication.getContext().getResources().getString(R.string.profile_status_delete_failed));
				// The toast and broadcast deal with the UI, so they are posted to the root
				// activity's UI thread rather than run on this callback.
				Runnable runnable = new DeleteStatusRunnable(this, str, deleted);
				VarComponent.getRootActivity().runOnUiThread(runnable);
			} else {
                // Server-side errors skip the toast and broadcast and are shown through the root
                // activity instead.
                VarComponent.getRootActivity().showError(jsonObject);
			}

			return;
		} else {
			throw new AssertionError();
		}
	}
}
