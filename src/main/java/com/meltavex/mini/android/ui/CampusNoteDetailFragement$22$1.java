/*
 * Success callback for removing a post from the square. It shows a toast that the post was taken
 * down and overrides no other result method.
 */
package com.meltavex.mini.android.ui;

import com.meltavex.mini.android.utils.CampusMethods$EasyResult;
import com.meltavex.mini.android.utils.Methods;

class CampusNoteDetailFragement$22$1 extends CampusMethods$EasyResult {
	CampusNoteDetailFragement$22$1(CampusNoteDetailFragement$22 outer) {
	}

	@Override
	public final void onSuccess() {
		Methods.showToast("此帖已经从广场撤掉啦", false, true);
	}
};
