/*
 * Handles the leave reply. On success it shows a toast, broadcasts a refresh, reloads the detail
 * so the button returns to join, and removes the calendar reminder. A general error shows a toast;
 * other errors are silent.
 */
package com.meltavex.mini.android.lbsgroup.activities;

import android.content.Intent;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class LeaveResponseHandler implements INetResponse
{
	private LeaveConfirmListener owner;
	LeaveResponseHandler(LeaveConfirmListener owner)
	{
		this.owner = owner;
	}
	@Override
	public void response(INetRequest req, JsonValue res)
	{
		// The cast assumes the reply is a JsonObject; any other JsonValue type throws.
		JsonObject json = (JsonObject) res;
		if (Methods.noError(req, json))
		{
			Methods.showToast("\u9000\u51fa\u6210\u529f", false);
			Intent intent = new Intent("com.meltavex.activity.refresh");
			owner.owner.owner.fragment.getBaseActivity().sendBroadcast(intent);
			// loadDetail is asynchronous, so the reminder is removed before the new detail
			// arrives.
			owner.owner.owner.fragment.loadDetail();
			owner.owner.owner.fragment.syncToCalendar();
		}
		else if (Methods.isGeneralError(json))
		{
			Methods.showToast(R.string.came_error, false);
		}

	}

}
