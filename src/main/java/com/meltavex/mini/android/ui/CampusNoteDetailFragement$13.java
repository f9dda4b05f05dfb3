/*
 * Runnable that picks the reply control by role: primary or secondary admins get the comment entry
 * view, the post owner gets the reply button, and everyone else gets neither. It then sets the
 * photo-picker flag and sends message 203 to the fragment's UI handler.
 */
package com.meltavex.mini.android.ui;

import android.view.View;

import com.meltavex.mini.android.service.PermissionManager;

class CampusNoteDetailFragement$13 implements Runnable {
    private CampusNoteDetailFragement fragment;

	CampusNoteDetailFragement$13(CampusNoteDetailFragement fragment) {
	    this.fragment = fragment;
	}

	@Override
	public void run() {
		
		if (PermissionManager.isPrimaryAdmin()) {
			// 超级管理员
			fragment.replyButton.setVisibility(View.GONE);
			fragment.commentEntryView.setVisibility(View.VISIBLE);
		} else if (PermissionManager.isSecondaryAdmin()) {
			// 二级管理员
			fragment.replyButton.setVisibility(View.GONE);
			fragment.commentEntryView.setVisibility(View.VISIBLE);
		} else if (fragment.postItem.getOwnerId() == fragment.getCurrentUserId()) {
			// 贴子作者本人
			fragment.replyButton.setVisibility(View.VISIBLE);
			fragment.commentEntryView.setVisibility(View.GONE);
		} else {
			fragment.replyButton.setVisibility(View.GONE);
			fragment.commentEntryView.setVisibility(View.GONE);
		}

		// Runs after visibility is settled: it sets the flag that lets message 203 rebind the floor list.
		CampusNoteDetailFragement.setPhotoPickerShown(fragment, true);
		fragment.uiHandler.sendEmptyMessage(203);
	}
};
