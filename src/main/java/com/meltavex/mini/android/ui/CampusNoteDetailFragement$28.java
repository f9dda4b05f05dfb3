/*
 * Click listener that only dismisses the fragment's anonymous dialog and changes no setting.
 */
package com.meltavex.mini.android.ui;

import android.view.View;

class CampusNoteDetailFragement$28 implements View.OnClickListener {
    private CampusNoteDetailFragement fragment;

	CampusNoteDetailFragement$28(CampusNoteDetailFragement fragment) {
	    this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.anonymousDialog.dismiss();
	}
};
