/*
 * Runnable that applies a week-star ranking result on the UI thread. On error it dismisses the
 * popup window and shows a toast; otherwise it hands the list to the window.
 */
package com.meltavex.mini.android.live;

import com.meltavex.mini.android.utils.AppUtils;

import java.util.List;

class BaseLiveRoomFragment$62$1 implements Runnable {

	private boolean hasError;
	private List rankList;
	private BaseLiveRoomFragment$62 outerCallback;

	BaseLiveRoomFragment$62$1(BaseLiveRoomFragment$62 o, boolean z,
			List list) {
		this.outerCallback = o;
		this.hasError = z;
		this.rankList = list;
	}

	@Override
	public void run() {
		// If roomInfo is null, it returns without touching the window.
		if (outerCallback.liveRoomFragment.roomInfo == null)
			return;

		if (hasError) {
			outerCallback.weekStarWindow.dismiss();
			AppUtils.showToast("周星榜单加载出错，请重试");
		} else {
			// On success the window is null-checked before it receives the list.
			if (outerCallback.weekStarWindow != null) {
				outerCallback.weekStarWindow.setData(rankList);
			}
		}
	}

}
