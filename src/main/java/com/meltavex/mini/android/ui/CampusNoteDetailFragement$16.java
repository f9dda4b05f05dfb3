/*
 * Saves the publisher's unsent text as a draft in draftDao, keyed by post id plus the replied-to
 * floor when a reply target is set, or plus a trailing 0 for a bottom-bar comment.
 */
package com.meltavex.mini.android.ui;

import com.meltavex.mini.android.ui.publisher.MiniPublisherMode$onSaveModeListener;

class CampusNoteDetailFragement$16 implements MiniPublisherMode$onSaveModeListener {
	private CampusNoteDetailFragement fragment;

	CampusNoteDetailFragement$16(CampusNoteDetailFragement campusNoteDetailFragement) {
	    fragment = campusNoteDetailFragement;
	}

	@Override
	public final void onSave(String text) {
		String identify = "";
		String draft = text;
		if (fragment.replyTarget != null) {
			// The leading "" makes this string concatenation, not addition: post 123 replying to
			// floor 4 gives key "1234".
			String key = "" + fragment.postItem.getId()
					+ fragment.replyTarget.getFloor();
			identify = "楼层存草稿key:" + key + "    draft:" + draft;
			fragment.draftDao
					.insertDraft(fragment.getActivity(), String.valueOf(key), draft);
		} else {
			// Also concatenation, so the bottom-bar draft for post 123 is stored under "1230".
			String key = String.valueOf(fragment.postItem.getId() + "0");
			identify = "底部存草稿key:" + key + "    draft:" + draft;
			fragment.draftDao
					.insertDraft(fragment.getActivity(), String.valueOf(key), draft);
		}
	}
};
