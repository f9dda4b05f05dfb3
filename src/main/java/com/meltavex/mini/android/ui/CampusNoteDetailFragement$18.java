/*
 * Click handler that requests a comment photo through the fragment's requestCommentPhoto helper,
 * the same call $15 makes when no photo is pending.
 */
package com.meltavex.mini.android.ui;

import android.view.View;

class CampusNoteDetailFragement$18 implements View.OnClickListener {
    private CampusNoteDetailFragement fragment;

	CampusNoteDetailFragement$18(CampusNoteDetailFragement fragment) {
	    this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		CampusNoteDetailFragement.requestCommentPhoto(fragment);

	}
};
