/*
 * Click listener that opens the fragment's more-options dialog through the static showMoreDialog
 * helper, passing the fragment it was built with.
 */
package com.meltavex.mini.android.ui;

import android.view.View;

class CampusNoteDetailFragement$10 implements  View.OnClickListener{
	private CampusNoteDetailFragement fragment;

	CampusNoteDetailFragement$10(
			CampusNoteDetailFragement campusNoteDetailFragement) {
		fragment = campusNoteDetailFragement;
	}

	@Override
	public void onClick(View v) {
		CampusNoteDetailFragement.showMoreDialog(fragment);
	}
};
