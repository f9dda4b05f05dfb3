/*
 * Click listener that dismisses the fragment's conceptDialog, which must be non-null when clicked.
 */
package com.meltavex.mini.android.live;

import android.view.View;

class BaseLiveRoomFragment$69 implements View.OnClickListener {
	private BaseLiveRoomFragment liveRoomFragment;

	BaseLiveRoomFragment$69(BaseLiveRoomFragment fragment) {
		this.liveRoomFragment = fragment;
	}

	@Override
	public void onClick(View view) {
		liveRoomFragment.conceptDialog.dismiss();
	}

}
