/*
 * Updates the comment list on the UI thread after the server confirms a deletion. It removes the
 * pending comment from both the owner-only list and the full list, so switching filters never
 * shows it again.
 */
package com.meltavex.mini.android.ui;

import com.meltavex.mini.android.R;

class CampusNoteDetailFragement$43$1 implements Runnable {
    private CampusNoteDetailFragement$43 response;

    CampusNoteDetailFragement$43$1(CampusNoteDetailFragement$43 netResponse) {
        this.response = netResponse;
    }

    @Override
    public void run() {
        this.response.fragment.ownerFloorComments.remove(this.response.fragment.pendingDeleteComment);
        this.response.fragment.allFloorComments.remove(this.response.fragment.pendingDeleteComment);
        // Rebinds the adapter to whichever list the current filter shows, so the adapter and the
        // visible list always match.
        if (this.response.fragment.showOwnerOnly) {
            this.response.fragment.commentAdapter.setComments(this.response.fragment.ownerFloorComments);
        } else {
            this.response.fragment.commentAdapter.setComments(this.response.fragment.allFloorComments);
        }
        // When the last comment is removed, the empty view shows the default comment icon, with a
        // string resource for photo posts and inline text otherwise, and the list footer is
        // hidden.
        if (this.response.fragment.commentAdapter.getComments().size() == 0) {
            if (this.response.fragment.isPhotoPost) {
                this.response.fragment.emptyErrorView.showEmpty(R.drawable.common_ico_null_default_comment, this.response.fragment.activity.getString(R.string.groupchat_tishi5));
            } else {
                this.response.fragment.emptyErrorView.showEmpty(R.drawable.common_ico_null_default_comment, "还没有评论，赶紧抢沙发吧");
            }
            this.response.fragment.mListView.setHideFooter();
        }
        // The selected position is read before notifyDataSetChanged and restored afterwards so the
        // list does not jump.
        int selectedItemPosition = this.response.fragment.mListView.getSelectedItemPosition();
        this.response.fragment.commentAdapter.notifyDataSetChanged();
        this.response.fragment.mListView.setSelection(selectedItemPosition);
        // The comment count drops by one, for example from 3 to 2, and the reply counts are then
        // refreshed.
        this.response.fragment.postItem.setCommentCount(this.response.fragment.postItem.getCommentCount() - 1);
        this.response.fragment.updateReplyCounts();
    }
}
