/*
 * Click handler that keeps only a reference to its detail fragment and, on each click, passes it
 * to the static CampusNoteDetailFragement.showAdminActionDialog.
 */
package com.meltavex.mini.android.ui;

import android.view.View;

class CampusNoteDetailFragement$6 implements View.OnClickListener {
    private CampusNoteDetailFragement fragment;

    CampusNoteDetailFragement$6(CampusNoteDetailFragement fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        CampusNoteDetailFragement.showAdminActionDialog(this.fragment);
    }
}
