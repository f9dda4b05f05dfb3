/*
 * Maps clicks in the owner's menu for an ordinary member while admin slots remain. Position 0
 * promotes the selected member, 1 asks to hand over ownership and 2 asks to delete. The paired
 * string array must keep this order.
 */
package com.meltavex.mini.android.lbsgroupplugin.groupprofile;

import android.view.View;
import android.widget.AdapterView;

//设为管理员
class LbsGroupMembersFragment$SetManager implements AdapterView.OnItemClickListener {
    private LbsGroupMembersFragment f;
    private int i;

    public LbsGroupMembersFragment$SetManager(LbsGroupMembersFragment fragment, int index) {
        super();
        this.f = fragment;
        this.i = index;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(position == 0) {
            this.f.setAdmin();
        }
        else if(position == 1) {
            this.f.showRemoveConfirmDialog();
        }
        else if(position == 2) {
            this.f.showDeleteConfirmDialog(this.i);
        }
    }
}
