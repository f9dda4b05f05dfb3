/*
 * Passes a tap on a cover grid cell to onCoverItemClick, which either opens the picker for the add
 * slot or offers deletion of a real photo.
 */
package com.meltavex.mini.android.lbsgroupplugin.groupinfo;

import android.view.View;
import android.widget.AdapterView;

class LbsGroupInfoEditFragment$6 implements AdapterView.OnItemClickListener {
    private LbsGroupInfoEditFragment fragment;

    LbsGroupInfoEditFragment$6(final LbsGroupInfoEditFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        this.fragment.onCoverItemClick(position);
    }
}
