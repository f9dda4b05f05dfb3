/*
 * Maps clicks in the owner's menu for an existing admin to fragment actions by item position.
 * Position 0 removes admin rights, 1 asks to hand over ownership and 2 asks to delete. The string
 * array set beside it must keep that order.
 */
package com.meltavex.mini.android.lbsgroupplugin.groupprofile;

import android.view.View;
import android.widget.AdapterView;

//取消管理员
class LbsGroupMembersFragment$DismissAdminListener implements AdapterView.OnItemClickListener {
    private LbsGroupMembersFragment f;
    private int i;

    public LbsGroupMembersFragment$DismissAdminListener(LbsGroupMembersFragment fragment, int index) {
        super();
        this.f = fragment;
        this.i = index;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(position == 0) {
            this.f.removeAdmin();
        }
        else if(position == 1) {
            this.f.showRemoveConfirmDialog();
        }
        else if(position == 2) {
            this.f.showDeleteConfirmDialog(this.i);
        }
    }
}
