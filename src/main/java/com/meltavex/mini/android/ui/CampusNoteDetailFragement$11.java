/*
 * Click handler that drops rapid repeat taps, then turns off the bottom bar's clicks and reloads
 * the post detail, so further taps cannot start a second reload.
 */
package com.meltavex.mini.android.ui;

import android.view.View;

import com.meltavex.mini.android.utils.ClickUtil;

class CampusNoteDetailFragement$11 implements View.OnClickListener {
    private CampusNoteDetailFragement fragment;

	CampusNoteDetailFragement$11(CampusNoteDetailFragement fragment) {
	    this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		
		if (ClickUtil.isFastDoubleClick()) {
			return;
		}

		fragment.bottomBar.setClickable(false);
		fragment.refreshPostDetail();
	}
};
