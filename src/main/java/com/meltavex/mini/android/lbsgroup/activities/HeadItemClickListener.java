/*
 * A tap on any head cell launches the participant list with the fragment's activity, activity id
 * and group id. The tapped position plays no part.
 */
package com.meltavex.mini.android.lbsgroup.activities;

import android.view.View;

class HeadItemClickListener implements View.OnClickListener
{
	private HeadAdapter adapter;
	HeadItemClickListener(HeadAdapter adapter)
	{
		this.adapter = adapter;
	}
	@Override
	public void onClick(View v)
	{
		LbsGroupActivityDetailParticipants.launch(adapter.outer.activity, adapter.outer.activityId, adapter.outer.groupId);
	}
}
