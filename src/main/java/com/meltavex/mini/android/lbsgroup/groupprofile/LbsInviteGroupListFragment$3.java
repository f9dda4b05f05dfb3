/*
 * Handler bound to the fragment's background looper. On code 1 it shows the refreshing state on
 * the UI thread, then starts the joined-groups request from this thread. Other codes are ignored.
 */
package com.meltavex.mini.android.lbsgroup.groupprofile;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class LbsInviteGroupListFragment$3 extends Handler {
    final LbsInviteGroupListFragment fragment;

    LbsInviteGroupListFragment$3(LbsInviteGroupListFragment lbsInviteGroupListFragment, Looper looper) {
        super(looper);
        this.fragment = lbsInviteGroupListFragment;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
        case 1:
            // View changes must run on the UI thread, and this handler runs on the background
            // looper.
            this.fragment.runOnUiThread(new LbsInviteGroupListFragment$3$1(this));
            LbsInviteGroupListFragment.loadGroupsFor(this.fragment);
            return;
        default:
            return;
        }
    }
}
