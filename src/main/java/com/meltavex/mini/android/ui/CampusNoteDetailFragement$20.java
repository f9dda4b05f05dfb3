/*
 * Item handler for the moderation menu. It reads the tapped row's text and dispatches by label:
 * delete, pin or unpin on this board, add or remove a highlight, report, or pin or unpin on the
 * square.
 */
package com.meltavex.mini.android.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.meltavex.mini.android.post.Comment;

class CampusNoteDetailFragement$20 implements AdapterView.OnItemClickListener {
    private CampusNoteDetailFragement fragment;

	CampusNoteDetailFragement$20(CampusNoteDetailFragement fragment) {
	    this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The view is cast to TextView, so the menu rows must be TextViews. A label and its cancel
		// form go to the same toggle.
		CharSequence title = ((TextView) view).getText();
		if (title.equals("删除")) {
			fragment.showDeleteDialog();

		} else if (title.equals("置顶到本版块")
				| title.equals("取消置顶到本版块")) {
			CampusNoteDetailFragement.toggleTop(fragment);

		} else if (title.equals("加精")
				| title.equals("取消加精")) {
			CampusNoteDetailFragement.toggleHighlight(fragment);

		} else if (title.equals("举报")) {
			
			// A report reuses sendComment with a null comment.
			fragment.sendComment((Comment) null);
		} else if (title.equals("置顶到广场")
				| title.equals("取消置顶广场")) {
			fragment.onMenuItemSelected(title);

		}
	}
};
