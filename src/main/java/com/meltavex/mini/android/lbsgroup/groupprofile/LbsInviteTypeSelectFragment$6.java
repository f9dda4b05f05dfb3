/*
 * Click handler for the phone-contact row. Unlike the other rows, it passes only the group id to
 * LbsInvitePhoneContactFragment.show, not the args bundle or the member ids.
 */
package com.meltavex.mini.android.lbsgroup.groupprofile;

import android.view.View;

class LbsInviteTypeSelectFragment$6 implements View.OnClickListener {
    private LbsInviteTypeSelectFragment fragment;

    LbsInviteTypeSelectFragment$6(LbsInviteTypeSelectFragment lbsInviteTypeSelectFragment) {
        this.fragment = lbsInviteTypeSelectFragment;
    }

    @Override
    public void onClick(View view) {
        LbsInvitePhoneContactFragment.show(this.fragment.getBaseActivity(), this.fragment.groupId);
    }
}
