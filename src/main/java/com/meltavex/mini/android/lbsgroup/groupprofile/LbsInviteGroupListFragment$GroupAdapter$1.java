/*
 * Click handler for one group row. It stores the chosen group's id in the fragment's arguments
 * under invite_group_id, goes back from this page with animation off, and opens the friend-invite
 * page with those same arguments.
 */
package com.meltavex.mini.android.lbsgroup.groupprofile;

import android.view.View;

import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;

class LbsInviteGroupListFragment$GroupAdapter$1 implements View.OnClickListener {
    private LbsInviteGroupListFragment$GroupItem item;
    private LbsInviteGroupListFragment$GroupAdapter adapter;

    LbsInviteGroupListFragment$GroupAdapter$1(LbsInviteGroupListFragment$GroupAdapter adapter, LbsInviteGroupListFragment$GroupItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The bundle is the one this page was opened with, so the next page also receives
        // group_info along with the new id.
        this.adapter.fragment.args.putLong("invite_group_id", this.item.getGroupId());
        this.adapter.fragment.getBaseActivity().setAnimationEnabled(false);
        this.adapter.fragment.getBaseActivity().goBack();
        TerminalIAcitvity.startFragment(this.adapter.fragment.getBaseActivity(), LbsInviteFrientsFragment.class, this.adapter.fragment.args);
    }
}
