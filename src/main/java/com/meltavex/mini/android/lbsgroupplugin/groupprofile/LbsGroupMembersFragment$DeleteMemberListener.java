/*
 * Handles the one-item options menu an admin gets for an ordinary member. A click on any item
 * opens the delete confirmation, which acts on the fragment's selected member id.
 */
package com.meltavex.mini.android.lbsgroupplugin.groupprofile;

import android.view.View;
import android.widget.AdapterView;

//删除群成员
class LbsGroupMembersFragment$DeleteMemberListener implements AdapterView.OnItemClickListener {
    private LbsGroupMembersFragment f;
    private int i;

    public LbsGroupMembersFragment$DeleteMemberListener(LbsGroupMembersFragment fragment, int index) {
        super();
        this.f = fragment;
        this.i = index;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.f.showDeleteConfirmDialog(this.i);
    }
}
