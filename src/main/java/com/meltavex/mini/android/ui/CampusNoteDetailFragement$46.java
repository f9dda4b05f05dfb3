/*
 * Cancel button of the post delete dialog; it only dismisses deleteDialog, so no delete request is
 * sent.
 */
package com.meltavex.mini.android.ui;

import android.view.View;

class CampusNoteDetailFragement$46 implements View.OnClickListener {
    private CampusNoteDetailFragement fragment;

    CampusNoteDetailFragement$46(CampusNoteDetailFragement campusNoteDetailFragement) {
        this.fragment = campusNoteDetailFragement;
    }

    @Override
    public void onClick(View view) {
        this.fragment.deleteDialog.dismiss();
    }
}
