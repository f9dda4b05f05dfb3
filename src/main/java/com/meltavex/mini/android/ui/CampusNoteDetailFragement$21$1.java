/*
 * Success callback for the pin-to-square request. It only shows a confirmation toast and overrides
 * no other result method.
 */
package com.meltavex.mini.android.ui;

import com.meltavex.mini.android.utils.CampusMethods$EasyResult;
import com.meltavex.mini.android.utils.Methods;

class CampusNoteDetailFragement$21$1 extends CampusMethods$EasyResult {
	CampusNoteDetailFragement$21$1(CampusNoteDetailFragement$21 outer) {
	}

	@Override
	public final void onSuccess() {
		Methods.showToast("恭喜您,此帖子已被成功置顶到广场", false, true);
	}
};
