/*
 * Dismisses the follow tip popup on any touch of the watched view and returns false, so the touch
 * still reaches the view's own handling.
 */
package com.meltavex.mini.android.live;

import android.view.MotionEvent;
import android.view.View;

class BaseLiveRoomFragment$23 implements View.OnTouchListener {

	private BaseLiveRoomFragment fragment;

	BaseLiveRoomFragment$23(BaseLiveRoomFragment baseliveroomfragment) {
		fragment = baseliveroomfragment;
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionevent) {
		fragment.followTipPopup.dismiss();
		return false;
	}
}
