/*
 * Confirms the cancellation by sending the cancel request for the fragment's group and activity.
 * CancelActivityResponseHandler receives the reply.
 */
package com.meltavex.mini.android.lbsgroup.activities;

import android.view.View;

import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.net.INetResponse;

class CancelDialogYesListener implements View.OnClickListener
{
	final CancelActivityClickListener owner;
	CancelDialogYesListener(CancelActivityClickListener owner)
	{
		this.owner = owner;
	}
	@Override
	public void onClick(View v)
	{
		INetResponse response = new CancelActivityResponseHandler(this);
		// activityId is narrowed to int, so ids above Integer.MAX_VALUE wrap around.
		ServiceProvider.cancelGroupActivity(owner.fragment.groupId, (int) owner.fragment.activityId, response, false);
	}
}
