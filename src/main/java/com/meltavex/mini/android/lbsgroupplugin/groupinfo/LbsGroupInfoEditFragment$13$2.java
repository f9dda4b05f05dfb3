/*
 * Positive button of the unsaved-changes dialog from LbsGroupInfoEditFragment$13: it sends the
 * edited name and intro through updateGroupInfo.
 */
package com.meltavex.mini.android.lbsgroupplugin.groupinfo;

import android.view.View;

class LbsGroupInfoEditFragment$13$2 implements View.OnClickListener {
    private LbsGroupInfoEditFragment$13 parent;

    LbsGroupInfoEditFragment$13$2(final LbsGroupInfoEditFragment$13 parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void onClick(final View view) {
        this.parent.fragment.updateGroupInfo();
    }
}
