/*
 * Click handler for the group-list row: it sets invite_type 3 and the member ids in the fragment's
 * args, then opens LbsInviteGroupListFragment through TerminalIAcitvity.
 */
package com.meltavex.mini.android.lbsgroup.groupprofile;

import android.view.View;

import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;

class LbsInviteTypeSelectFragment$5 implements View.OnClickListener {
    private LbsInviteTypeSelectFragment fragment;

    LbsInviteTypeSelectFragment$5(LbsInviteTypeSelectFragment lbsInviteTypeSelectFragment) {
        this.fragment = lbsInviteTypeSelectFragment;
    }

    @Override
    public void onClick(View view) {
        // This replaces any invite_type 1 left in the same bundle by the invite-friend row.
        this.fragment.args.putInt("invite_type", 3);
        this.fragment.args.putSerializable("group_member_ids", this.fragment.memberIds);
        TerminalIAcitvity.startFragment(this.fragment.getBaseActivity(), LbsInviteGroupListFragment.class, this.fragment.args);
    }
}
