/*
 * Confirms leaving by sending the reject request for the fragment's group and activity. It reaches
 * the fragment through LeaveClickListener and StateRefreshTask, and LeaveResponseHandler handles
 * the reply.
 */
package com.meltavex.mini.android.lbsgroup.activities;

import android.view.View;

import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.net.INetResponse;

class LeaveConfirmListener implements View.OnClickListener
{
	final LeaveClickListener owner;
	LeaveConfirmListener(LeaveClickListener owner)
	{
		this.owner = owner;
	}
	@Override
	public void onClick(View v)
	{

		INetResponse response = new LeaveResponseHandler(this);
		// activityId is narrowed to int, the same as in the join and cancel requests.
		ServiceProvider.rejectGroupActivity(owner.owner.fragment.groupId, (int) owner.owner.fragment.activityId,
				response);
	}


}
