/*
 * Clears the firstComingForGiftShare preference on any click, so the stored flag reads false from
 * then on.
 */
package com.meltavex.mini.android.live;

import android.view.View;

import com.meltavex.mini.android.utils.SharedPrefHelper;

class BaseLiveRoomFragment$19 implements View.OnClickListener {

	private BaseLiveRoomFragment fragment;

	BaseLiveRoomFragment$19(BaseLiveRoomFragment baseliveroomfragment) {

	}

	@Override
	public void onClick(View view) {

		SharedPrefHelper.saveBoolean(
				"firstComingForGiftShare", false);
	}
}
