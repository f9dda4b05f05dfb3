/*
 * Click handler for a grid cell. The view's Integer tag, which setImageSource sets to the photo's
 * index, decides where the gallery opens over the layout's photoModule. It does nothing when no
 * detail fragment instance or activity exists.
 */
package com.meltavex.mini.android.ui;

import android.view.View;

import com.meltavex.mini.android.feed.view.CampusGallary;
import com.meltavex.mini.android.ui.base.BaseActivity;

class CampusNoteTerminalImageLayout$1 implements View.OnClickListener {
    private CampusNoteTerminalImageLayout layout;

    CampusNoteTerminalImageLayout$1(CampusNoteTerminalImageLayout layout) {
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
