/*
 * Click handler for the nearby-users row: it flags the fragment's args bundle with is_invite, adds
 * the current group member ids and shows NearbyUsersFragment with those args.
 */
package com.meltavex.mini.android.lbsgroup.groupprofile;

import android.view.View;

import com.meltavex.mini.android.friends.nearby.NearbyUsersFragment;

class LbsInviteTypeSelectFragment$4 implements View.OnClickListener {
    private LbsInviteTypeSelectFragment fragment;

    LbsInviteTypeSelectFragment$4(LbsInviteTypeSelectFragment lbsInviteTypeSelectFragment) {
        this.fragment = lbsInviteTypeSelectFragment;
    }

    @Override
    public void onClick(View view) {
        // The bundle is the fragment's own and is changed in place, so keys that other row
        // handlers put earlier stay in it.
        this.fragment.args.putBoolean("is_invite", true);
        this.fragment.args.putSerializable("group_member_ids", this.fragment.memberIds);
        NearbyUsersFragment.show(this.fragment.getBaseActivity(), this.fragment.args);
    }
}
