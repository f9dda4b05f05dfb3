/*
 * Closes the dialog it was built with when its button is clicked.
 */
package com.meltavex.mini.android.live;

import android.view.View;

class BaseLiveRoomFragment$24$1$1 implements View.OnClickListener {

	private BaseLiveRoomFragment$24$1 dialog;

	BaseLiveRoomFragment$24$1$1(BaseLiveRoomFragment$24$1 basefragmente1) {
		dialog = basefragmente1;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}
}
