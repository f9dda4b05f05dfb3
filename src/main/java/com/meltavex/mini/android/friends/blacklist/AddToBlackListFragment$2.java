/*
 * Keyboard listener that onViewCreated attaches to the root FriendsFrameLayout. It moves the
 * selected bar the opposite way to the keyboard. Each change is posted to the application handler
 * instead of touching the view inside the size-change callback.
 */
package com.meltavex.mini.android.friends.blacklist;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.chat.FriendsFrameLayout$OnSizeChangeCallBack;

class AddToBlackListFragment$2 implements FriendsFrameLayout$OnSizeChangeCallBack {
    final AddToBlackListFragment fragment;

    AddToBlackListFragment$2(AddToBlackListFragment addToBlackListFragment) {
        this.fragment = addToBlackListFragment;
    }

    @Override
    public final void onKeyboardShown() {
        RenrenApplication.getApplicationHandler().post(new AddToBlackListFragment$2$2(this));
    }

    @Override
    public final void onKeyboardHidden() {
        RenrenApplication.getApplicationHandler().post(new AddToBlackListFragment$2$1(this));
    }
}
