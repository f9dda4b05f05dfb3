/*
 * Cancel button of the comment delete dialog: it only dismisses the dialog and leaves
 * pendingDeleteComment and the comment lists untouched.
 */
package com.meltavex.mini.android.ui;

import android.view.View;

class CampusNoteDetailFragement$44 implements View.OnClickListener {
    private CampusNoteDetailFragement fragment;

    CampusNoteDetailFragement$44(CampusNoteDetailFragement campusNoteDetailFragement) {
        this.fragment = campusNoteDetailFragement;
    }

    @Override
    public void onClick(View view) {
        this.fragment.commentDeleteDialog.dismiss();
    }
}
