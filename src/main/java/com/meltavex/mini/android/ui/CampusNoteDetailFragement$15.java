/*
 * Click handler for the publisher photo control: with no pending photo path it requests a new
 * comment photo, otherwise it hides the keyboard and shows the existing photo layout 200 ms later.
 */
package com.meltavex.mini.android.ui;

import android.text.TextUtils;
import android.view.View;

class CampusNoteDetailFragement$15 implements View.OnClickListener{
	final CampusNoteDetailFragement fragment;

	CampusNoteDetailFragement$15(CampusNoteDetailFragement fragment) {
	    this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (TextUtils.isEmpty(fragment.pendingReplyText)) {
			CampusNoteDetailFragement.requestCommentPhoto(fragment);
		} else {
			fragment.getPublisherView().hideSoftInput();
			// The 200 ms delay lets the keyboard hide request take effect before $15$1 changes the
			// layout.
			fragment.mHandler.postDelayed(new CampusNoteDetailFragement$15$1(this), 200);
		}
	}
};
