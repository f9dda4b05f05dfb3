/*
 * Click handler whose single action is calling showDeleteDialog on the detail fragment it was
 * built with, with no checks of its own.
 */
package com.meltavex.mini.android.ui;

import android.view.View;

class CampusNoteDetailFragement$7 implements View.OnClickListener {
    private CampusNoteDetailFragement fragment;

    CampusNoteDetailFragement$7(CampusNoteDetailFragement fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.fragment.showDeleteDialog();
    }
}
