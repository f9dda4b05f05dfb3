/*
 * Opens the full participant list when the header's participants area is tapped.
 * filterParticipants turns off clicks on that area while the list is empty.
 */
package com.meltavex.mini.android.lbsgroup.activities;

import android.view.View;

class ParticipantsClickListener implements View.OnClickListener
{
	private LbsGroupActivityDetailFragment fragment;
	ParticipantsClickListener(LbsGroupActivityDetailFragment fragment)
	{
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v)
	{
		LbsGroupActivityDetailParticipants.launch(fragment.activity, fragment.activityId, fragment.groupId);
	}
}
