/*
 * Opens the creator's profile when the header's creator area is tapped. It passes the fragment's
 * activity plus the creator id, name and head URL, taken from the launch arguments or from the
 * latest detail reply.
 */
package com.meltavex.mini.android.lbsgroup.activities;

import android.view.View;

import com.meltavex.mini.android.profile.UserFragment2;

class CreatorClickListener implements View.OnClickListener
{
	private LbsGroupActivityDetailFragment fragment;
	CreatorClickListener(LbsGroupActivityDetailFragment fragment)
	{
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v)
	{
		UserFragment2.startProfileWithHeadUrl(fragment.activity , fragment.creatorId,
				fragment.creatorName, fragment.creatorHeadUrl);
	}
}
