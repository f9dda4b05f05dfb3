/*
 * Runs the quick comment check with mode 2, but only once room info has loaded; without it the
 * runnable does nothing.
 */
package com.meltavex.mini.android.live;

class BaseLiveRoomFragment$20 implements Runnable {

	private BaseLiveRoomFragment fragment;

	BaseLiveRoomFragment$20(BaseLiveRoomFragment baseliveroomfragment) {
		fragment = baseliveroomfragment;
	}

	@Override
	public void run() {
		if (fragment.roomInfo == null)
			return;
		else {
			BaseLiveRoomFragment.onQuickCommentCheck(fragment, 2);
			return;
		}
	}
}
