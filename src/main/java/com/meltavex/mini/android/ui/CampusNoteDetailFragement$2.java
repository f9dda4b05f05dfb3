/*
 * UI handler for the note detail fragment, keyed on three message codes: 203 rebinds the floor
 * list from the latest batch, 200 binds the post header, and 205 removes a deleted comment and
 * refreshes the list. All state lives in the fragment's fields. showAllFloors decides whether a
 * batch replaces or extends the list, and showOwnerOnly picks which of the two lists is shown.
 * Every path except 203 with the flag unset reaches a final check that can end the pull-refresh
 * indicator.
 */
package com.meltavex.mini.android.ui;

import android.os.Handler;
import android.os.Message;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.feed.adapter.CommentAdapter;
import com.meltavex.mini.android.post.Comment;

class CampusNoteDetailFragement$2 extends Handler {
    private CampusNoteDetailFragement fragment;

	CampusNoteDetailFragement$2(CampusNoteDetailFragement fragment) {
	    this.fragment = fragment;
	}

	@Override
	public void dispatchMessage(Message msg) {
		switch (msg.what) {
		case 203:
			// With the flag unset (it is set in $13), 203 returns at once and even skips the
			// refresh-complete check at the end.
			if (fragment.photoPickerShown) {
				// A fresh load replaces the shown list with hotComments; otherwise the batch is
				// appended as the next page. Only the list for the current owner-only mode
				// changes.
				if (fragment.showAllFloors) {
					if (fragment.showOwnerOnly) {
						fragment.ownerFloorComments = fragment.hotComments;
					} else {
						fragment.allFloorComments = fragment.hotComments;
					}

				} else {
					if (fragment.showOwnerOnly) {
						fragment.ownerFloorComments.addAll(fragment.hotComments);
					} else {
						fragment.allFloorComments.addAll(fragment.hotComments);
					}
				}

				// The adapter is created on the first delivery; setComments then points it at
				// whichever list is in view.
				if (fragment.commentAdapter == null) {
					fragment.commentAdapter = new CommentAdapter(fragment.getActivity(), fragment.allFloorComments);
				}
				if (fragment.showOwnerOnly) {
					fragment.commentAdapter.setComments(fragment.ownerFloorComments);
				} else {
					fragment.commentAdapter.setComments(fragment.allFloorComments);
				}
				// The position is read before notifyDataSetChanged and restored after, so the list
				// keeps its place. Clearing showAllFloors makes the next batch append.
				int position = fragment.mListView.getSelectedItemPosition();
				fragment.commentAdapter.notifyDataSetChanged();
				fragment.showAllFloors = false;
				fragment.mListView.setSelection(position);

				// An empty list shows an empty state, using a resource text for photo posts and a
				// fixed text otherwise.
				if (fragment.commentAdapter.getComments().size() == 0) {
					if (fragment.isPhotoPost) {
						fragment.emptyErrorView.showEmpty(R.drawable.ic_empty_blog, fragment.activity.getString(R.string.campusfeed_homepage_no_comment));
					} else {
						fragment.emptyErrorView.showEmpty(R.drawable.ic_empty_blog, "还没有评论，赶紧抢沙发吧");
					}
				} else {
					fragment.emptyErrorView.hide();
				}
				// When hasMore is set, the load-more footer is shown. Otherwise a non-empty list
				// shows the no-more-comments footer and an empty one hides the footer.
				if (fragment.hasMore) {
					fragment.mListView.setShowFooter();
				} else {
					if (fragment.commentAdapter.getCount() > 0) {
						fragment.mListView.setShowFooterNoMoreComments();
					} else {
						fragment.mListView.setHideFooter();
					}
				}

				fragment.mListView.notifyLoadMoreComplete();
				break;
			}
			return;
		case 200:
			// firstLoad is cleared before binding, so the check at the end can end the refresh
			// indicator.
			fragment.firstLoad = false;
			fragment.bindPostData();
			fragment.headerView.invalidate();

			break;
		case 205:
			// refresh
			if (msg.obj != null) {
				Comment delC = (Comment) msg.obj;
				fragment.ownerFloorComments.remove(delC);
				fragment.allFloorComments.remove(delC);
			}
			if (fragment.showOwnerOnly) {
				fragment.commentAdapter.setComments(fragment.ownerFloorComments);
			} else {
				fragment.commentAdapter.setComments(fragment.allFloorComments);
			}

			// Unlike 203, an empty list here also hides the footer and always uses the fixed empty
			// text.
			if (fragment.commentAdapter.getComments().size() == 0) {
				fragment.emptyErrorView.showEmpty(R.drawable.ic_empty_blog, "还没有评论，赶紧抢沙发吧");

				fragment.mListView.setHideFooter();
			}
			int position = fragment.mListView.getSelectedItemPosition();
			fragment.commentAdapter.notifyDataSetChanged();
			fragment.mListView.setSelection(position);
			break;
		}
		// The refresh indicator ends only when neither a full reload nor a first load is still
		// pending.
		if ((!fragment.showAllFloors) && (!fragment.firstLoad)) {
			fragment.mListView.notifyRefreshComplete();
		}
	}
};
