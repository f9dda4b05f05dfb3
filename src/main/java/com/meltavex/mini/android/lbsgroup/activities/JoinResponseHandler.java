/*
 * Handles the join reply. It always dismisses the progress dialog. On success it shows a toast,
 * broadcasts a refresh, offers calendar sync and reloads the detail. A general error shows a
 * toast; other errors are silent.
 */
package com.meltavex.mini.android.lbsgroup.activities;

import android.content.Intent;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class JoinResponseHandler implements INetResponse
{
	final JoinClickListener owner;
	JoinResponseHandler(JoinClickListener owner)
	{
		this.owner = owner;
	}
	@Override
	public void response(INetRequest req, JsonValue res)
	{
		// Dismissed first so the spinner disappears on every outcome.
		owner.owner.fragment.progressDialog.dismiss();
		JsonObject json = (JsonObject) res;
		if (Methods.noError(req, json))
		{
			Methods.showToast("\u53c2\u52a0\u6210\u529f", false);
			Intent intent = new Intent("com.meltavex.activity.refresh");
			owner.owner.fragment.getBaseActivity().sendBroadcast(intent);
			// The sync prompt lets the user choose whether CalendarSyncClickListener schedules a
			// reminder.
			owner.owner.fragment.getBaseActivity().runOnUiThread(new JoinDialogShower(this));
			// The reload brings back the new userState, so the button changes to its leave mode
			// through HeaderRefreshTask.
			owner.owner.fragment.loadDetail();

		}
		else if (Methods.isGeneralError(json))
		{
			Methods.showToast(R.string.came_error, false);
		}

	}

}
