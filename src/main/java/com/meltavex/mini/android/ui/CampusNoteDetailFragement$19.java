/*
 * Click listener that opens the fragment's more-options dialog via showMoreDialog, doing exactly
 * what $10 does.
 */
package com.meltavex.mini.android.ui;

import android.view.View;

class CampusNoteDetailFragement$19 implements View.OnClickListener {
    private CampusNoteDetailFragement fragment;

	CampusNoteDetailFragement$19(CampusNoteDetailFragement fragment) {
	    this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		CampusNoteDetailFragement.showMoreDialog(fragment);
	}
};
