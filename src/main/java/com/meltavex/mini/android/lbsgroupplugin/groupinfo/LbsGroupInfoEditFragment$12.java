/*
 * Click listener for the title bar view from createCenterView; it takes the same back() path that
 * onBackPressed uses.
 */
package com.meltavex.mini.android.lbsgroupplugin.groupinfo;

import android.view.View;

class LbsGroupInfoEditFragment$12 implements View.OnClickListener {
    private LbsGroupInfoEditFragment fragment;

    LbsGroupInfoEditFragment$12(final LbsGroupInfoEditFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        this.fragment.back();
    }
}
