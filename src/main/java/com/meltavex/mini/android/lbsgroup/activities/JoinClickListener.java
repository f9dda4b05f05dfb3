/*
 * Join button handler installed by StateRefreshTask. It shows the progress dialog and sends the
 * join request; JoinResponseHandler handles the reply.
 */
package com.meltavex.mini.android.lbsgroup.activities;

import android.view.View;

import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.net.INetResponse;

class JoinClickListener implements View.OnClickListener
{
	final StateRefreshTask owner;
	JoinClickListener(StateRefreshTask owner)
	{
		this.owner = owner;
	}
	@Override
	public void onClick(View v)
	{
		owner.fragment.progressDialog.show();
		INetResponse response = new JoinResponseHandler(this);
		// activityId is narrowed to int, and the fixed string ggap-endpage goes as the last
		// argument.
		ServiceProvider.requestJoinGroupActivity(owner.fragment.groupId, (int) owner.fragment.activityId,
				response, "ggap-endpage");
	}

}
