/*
 * Confirm button of the post delete dialog: it dismisses deleteDialog first, then asks the
 * fragment to send the delete request for the post it is showing.
 */
package com.meltavex.mini.android.ui;

import android.view.View;

class CampusNoteDetailFragement$47 implements View.OnClickListener {
    private CampusNoteDetailFragement fragment;

    CampusNoteDetailFragement$47(CampusNoteDetailFragement campusNoteDetailFragement) {
        this.fragment = campusNoteDetailFragement;
    }

    @Override
    public void onClick(View view) {
        this.fragment.deleteDialog.dismiss();
        CampusNoteDetailFragement.requestDeletePost(this.fragment);
    }
}
