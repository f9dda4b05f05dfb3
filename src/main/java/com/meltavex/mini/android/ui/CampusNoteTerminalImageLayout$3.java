/*
 * Click handler for the single full-width photo. setImageSource sets its tag to 0, so the gallery
 * opens at the first entry of the layout's photoModule. Like the grid handler, it does nothing
 * without a detail fragment instance and its activity.
 */
package com.meltavex.mini.android.ui;

import android.view.View;

import com.meltavex.mini.android.feed.view.CampusGallary;
import com.meltavex.mini.android.ui.base.BaseActivity;

class CampusNoteTerminalImageLayout$3 implements View.OnClickListener {
    private CampusNoteTerminalImageLayout layout;

    CampusNoteTerminalImageLayout$3(CampusNoteTerminalImageLayout layout) {
        this.layout = layout;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        Integer index = (Integer) v.getTag();
        if (CampusNoteDetailFragement.getInstance() != null) {
            BaseActivity activity = CampusNoteDetailFragement.getInstance().getBaseActivity();
            if (activity != null) {
            	CampusGallary.startGallery(activity, this.layout.photoModule, index.intValue());
            }
        }
    }
}
