/*
 * Maps clicks in the owner's menu for an ordinary member once the admin limit is reached. Position
 * 0 asks to hand over ownership and 1 asks to delete, so promotion is not offered here.
 */
package com.meltavex.mini.android.lbsgroupplugin.groupprofile;

import android.view.View;
import android.widget.AdapterView;

//转让并删除
class LbsGroupMembersFragment$TransferAndDeleteListener implements AdapterView.OnItemClickListener {
    private LbsGroupMembersFragment f;
    private int i;

    public LbsGroupMembersFragment$TransferAndDeleteListener(LbsGroupMembersFragment fragment, int index) {
        super();
        this.f = fragment;
        this.i = index;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(position == 0) {
            this.f.showRemoveConfirmDialog();
        }
        else if(position == 1) {
            this.f.showDeleteConfirmDialog(this.i);
        }
    }
}
