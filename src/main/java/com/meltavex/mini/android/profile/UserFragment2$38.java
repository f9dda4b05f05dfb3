/*
 * Click handler that refreshes the menu from the current profile model and then shows the menu
 * dialog; it does nothing while menuHelper is null.
 */
package com.meltavex.mini.android.profile;

import android.view.View;

class UserFragment2$38 implements View.OnClickListener {
    private UserFragment2 fragment;

    UserFragment2$38(UserFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.menuHelper != null) {
            fragment.menuHelper.refreshMenu(fragment.profileModel);
            fragment.menuHelper.showMenuDialog();
        }
    }
}
