/*
 * LiveShareTools subclass whose only override handles the case where sharing is unavailable, by
 * prompting for login.
 */
package com.meltavex.mini.android.live;

import android.view.Gravity;
import android.view.View;

import com.meltavex.mini.android.loginB.LoginUtils;

class BaseLiveRoomFragment$61 extends LiveShareTools {

	private BaseLiveRoomFragment liveRoomFragment;

	BaseLiveRoomFragment$61(BaseLiveRoomFragment fragment, BaseLiveRoomFragment baseLiveRoomFragment,
			LiveRoomInfo liveRoomInfo, View layoutContainer) {
		super(baseLiveRoomFragment, liveRoomInfo, layoutContainer);
		this.liveRoomFragment = fragment;
	}

	@Override
	final void onShareUnavailable() {
		// With setting type 2, the visitor popup is shown at the bottom of the fragment's view,
		// and nothing happens if it is already showing. Any other type sets isResumed and opens
		// the login dialog instead.
		if (LoginUtils.getSettingType() == 2) {
			// 显示 dialog
			if (liveRoomFragment.visitorLoginPopup.isShowing()) {
				return;
			}
			liveRoomFragment.visitorLoginPopup.showAtLocation(liveRoomFragment.view, Gravity.BOTTOM, 0, 0);
			return;
		}
		liveRoomFragment.isResumed = true;
		liveRoomFragment.visitorManager.showLoginDialog();
	}
}
