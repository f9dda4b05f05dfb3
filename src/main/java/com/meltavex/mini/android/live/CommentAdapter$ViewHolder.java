/*
 * Holder kept as each comment row's view tag by CommentAdapter, caching the row's text view and
 * its current position.
 */
package com.meltavex.mini.android.live;

import com.meltavex.mini.android.live.view.CommentTextView;

class CommentAdapter$ViewHolder {
	CommentTextView commentText;
	int position;
	private CommentAdapter owner;

	CommentAdapter$ViewHolder(CommentAdapter adapter) {
	}
}
