/*
 * Click listener that dismisses the fragment's connectDialog; the dialog must be non-null when the
 * click arrives.
 */
package com.meltavex.mini.android.live;

import android.view.View;

class BaseLiveRoomFragment$59 implements View.OnClickListener {

	private BaseLiveRoomFragment liveRoomFragment;

	BaseLiveRoomFragment$59(BaseLiveRoomFragment fragment) {
		this.liveRoomFragment = fragment;
	}

	@Override
	public void onClick(View view) {
		liveRoomFragment.connectDialog.dismiss();

	}

}
