/*
 * Confirm button of the comment delete dialog: it dismisses the dialog, then deletes the comment
 * held in pendingDeleteComment, so that field is expected to be set before the dialog opens.
 */
package com.meltavex.mini.android.ui;

import android.view.View;

class CampusNoteDetailFragement$45 implements View.OnClickListener {
    private CampusNoteDetailFragement fragment;

    CampusNoteDetailFragement$45(CampusNoteDetailFragement campusNoteDetailFragement) {
        this.fragment = campusNoteDetailFragement;
    }

    @Override
    public void onClick(View view) {
        this.fragment.commentDeleteDialog.dismiss();
        this.fragment.deleteComment(this.fragment.pendingDeleteComment);
    }
}
