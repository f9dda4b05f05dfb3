/*
 * Negative button of the unsaved-changes dialog from LbsGroupInfoEditFragment$13: it closes the
 * screen without sending the edits.
 */
package com.meltavex.mini.android.lbsgroupplugin.groupinfo;

import android.view.View;

class LbsGroupInfoEditFragment$13$1 implements View.OnClickListener {
    private LbsGroupInfoEditFragment$13 parent;

    LbsGroupInfoEditFragment$13$1(final LbsGroupInfoEditFragment$13 parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void onClick(final View view) {
        this.parent.fragment.close();
    }
}
