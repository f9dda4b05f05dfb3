/*
 * Click handler for the action view of a group the user has not joined. It opens the join-reason
 * screen with the group's id and type taken from the enclosing runnable.
 */
package com.meltavex.mini.android.profile;

import android.os.Bundle;
import android.view.View;

import com.meltavex.mini.android.lbsgroup.groupprofile.LbsGroupJoinReasonFragment;

class UserFragment2$48$1$2 implements View.OnClickListener {
    private UserFragment2$48$1 owner;

    UserFragment2$48$1$2(UserFragment2$48$1 owner) {
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        // The group id goes in as a long and the type as an int under these two keys. Together
        // they are all the bundle carries.
        bundle.putLong("group_id", this.owner.groupId);
        bundle.putInt("group_type", this.owner.groupType);
        LbsGroupJoinReasonFragment.start(this.owner.owner.fragment.activity, bundle);
    }
}
