/*
 * Schedules the idle-time setup only while the action selector exists and is visible, so a hidden
 * or absent selector skips it.
 */
package com.meltavex.mini.android.live;

import android.view.View;

class BaseLiveRoomFragment$21 implements Runnable {

	private BaseLiveRoomFragment fragment;

	BaseLiveRoomFragment$21(BaseLiveRoomFragment baseliveroomfragment) {
		fragment = baseliveroomfragment;
	}

	@Override
	public void run() {
		if (fragment.actionSelector != null
				&& fragment.actionSelector.getVisibility() == View.VISIBLE)
			fragment.scheduleIdleInit();
	}
}
