/*
 * Click listener for the save view from createLeftView. Edited text is validated and, if it
 * passes, sent with updateGroupInfo; with no text edits the screen closes, after reporting
 * RESULT_OK if covers changed.
 */
package com.meltavex.mini.android.lbsgroupplugin.groupinfo;

import android.view.View;

class LbsGroupInfoEditFragment$14 implements View.OnClickListener {
    private LbsGroupInfoEditFragment fragment;

    LbsGroupInfoEditFragment$14(final LbsGroupInfoEditFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        if (this.fragment.hasChanged()) {
            if (this.fragment.validateInput()) {
                this.fragment.updateGroupInfo();
            }
        } else {
            if (this.fragment.coverChanged) {
                this.fragment.setResult(-1);
            }
            this.fragment.close();
        }
    }
}
