/*
 * Click handler for the invite-friend row: it writes invite_type 1 and the current member ids into
 * the fragment's args bundle and opens LbsInviteFrientsFragment with that bundle.
 */
package com.meltavex.mini.android.lbsgroup.groupprofile;

import android.view.View;

class LbsInviteTypeSelectFragment$3 implements View.OnClickListener {
    private LbsInviteTypeSelectFragment fragment;

    LbsInviteTypeSelectFragment$3(LbsInviteTypeSelectFragment lbsInviteTypeSelectFragment) {
        this.fragment = lbsInviteTypeSelectFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.args.putInt("invite_type", 1);
        // memberIds is filled by collectMemberIds; a click before the member reply arrives passes
        // whatever has been collected so far.
        this.fragment.args.putSerializable("group_member_ids", this.fragment.memberIds);
        LbsInviteFrientsFragment.start(this.fragment.getBaseActivity(), this.fragment.args);
    }
}
