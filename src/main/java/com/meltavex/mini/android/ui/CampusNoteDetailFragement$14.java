/*
 * Publisher callback that turns a send-text event into a comment publish by calling the fragment's
 * static publishComment helper.
 */
package com.meltavex.mini.android.ui;

import com.meltavex.mini.android.ui.publisher.MiniPublisherMode$onSendTextListener;

class CampusNoteDetailFragement$14 implements MiniPublisherMode$onSendTextListener {
	private CampusNoteDetailFragement fragment;

	CampusNoteDetailFragement$14(CampusNoteDetailFragement campusNoteDetailFragement) {
	    fragment = campusNoteDetailFragement;
	}

	@Override
	public final void onSendText() {
		CampusNoteDetailFragement.publishComment(fragment);
	}
};
