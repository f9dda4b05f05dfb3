/*
 * Click listener that closes the guess-game rules dialog; guessGameHelper and its rulesDialog must
 * be non-null when it fires.
 */
package com.meltavex.mini.android.live;

import android.view.View;

class BaseLiveRoomFragment$57 implements
		View.OnClickListener {

	private BaseLiveRoomFragment liveRoomFragment;

	BaseLiveRoomFragment$57(BaseLiveRoomFragment fragment) {
		this.liveRoomFragment = fragment;
	}

	@Override
	public void onClick(View view) {
		liveRoomFragment.guessGameHelper.rulesDialog.dismiss();

	}
}
