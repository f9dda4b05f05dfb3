/*
 * Item listener for the delete dialog that onCoverItemClick opens. It keeps the grid position of
 * the tapped photo and deletes that photo only when the dialog's first entry is chosen; other
 * entries do nothing.
 */
package com.meltavex.mini.android.lbsgroupplugin.groupinfo;

import android.view.View;
import android.widget.AdapterView;

class LbsGroupInfoEditFragment$DeletePicListener implements AdapterView.OnItemClickListener {
    private LbsGroupInfoEditFragment fragment;
    private int index;

    public LbsGroupInfoEditFragment$DeletePicListener(final LbsGroupInfoEditFragment fragment, final int index) {
        super();
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        if (position == 0) {
            this.fragment.deleteCoverPhoto(this.index);
        }
    }
}
