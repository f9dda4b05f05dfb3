/*
 * Keyboard callback registered on the root FriendsFrameLayout in initSelectedViews. It hides the
 * selected-friends bar while the soft keyboard is up and shows it again when the keyboard goes
 * away. Both changes are posted to the application handler instead of being made inside the
 * size-change callback.
 */
package com.meltavex.mini.android.lbsgroup.groupprofile;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.chat.FriendsFrameLayout$OnSizeChangeCallBack;

class LbsInviteFrientsFragment$5 implements
        FriendsFrameLayout$OnSizeChangeCallBack {
    final LbsInviteFrientsFragment fragment;

    LbsInviteFrientsFragment$5(LbsInviteFrientsFragment cf) {
        fragment = cf;
    }

    @Override
    public final void onKeyboardShown() {
        RenrenApplication.getApplicationHandler().post(
                new LbsInviteFrientsFragment$5$2(this));
    }

    @Override
    public final void onKeyboardHidden() {
        RenrenApplication.getApplicationHandler().post(
                new LbsInviteFrientsFragment$5$1(this));
    }
}
