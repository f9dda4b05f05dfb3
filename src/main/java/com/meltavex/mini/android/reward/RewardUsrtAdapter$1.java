/*
 * Opens the profile of the user in one cell of a four-cell row, found at index + position * 4 (row
 * 2, cell 1 gives item 9), and records that uid as clickedUid.
 */
package com.meltavex.mini.android.reward;

import android.view.View;

import com.meltavex.mini.android.profile.UserFragment2;

class RewardUsrtAdapter$1 extends RewardUsrtAdapter$ItemClick {
	private int position;
	private RewardUsrtAdapter adapter;
	RewardUsrtAdapter$1(RewardUsrtAdapter usrtAdapter,int p){
		super(usrtAdapter);
		adapter = usrtAdapter;
		position = p;
	}

	@Override
	public void onClick(View v) {
		RewardListFragment.RewardUser user = adapter.mItems.get(index + position * 4);
		adapter.clickedUid = user.uid;
		UserFragment2.startProfileWithHeadUrl(adapter.context, adapter.clickedUid, user.name, user.headUrl);
	}
}
