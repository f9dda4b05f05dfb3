/*
 * Click listener that hides the connection layout and then toggles the screen orientation;
 * connectionHelper must be non-null.
 */
package com.meltavex.mini.android.live;

import android.view.View;

class BaseLiveRoomFragment$68 implements
		View.OnClickListener {

	private BaseLiveRoomFragment liveRoomFragment;

	BaseLiveRoomFragment$68(BaseLiveRoomFragment fragment) {
		this.liveRoomFragment = fragment;
	}

	@Override
	public void onClick(View view) {
		liveRoomFragment.connectionHelper.hideConnectLayout();
		liveRoomFragment.toggleOrientation();
	}

}
