/*
 * Click listener on the more button that opens the same menuHelper dialog as the cover edit
 * button.
 */
package com.meltavex.mini.android.profile;

import android.view.View;
import android.widget.ImageView;

class UserFragment$26 implements View.OnClickListener {
    private UserFragment fragment;

    UserFragment$26(UserFragment userFragment) {
        this.fragment = userFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // It uses the same guard: the menu needs a loaded profile with a non-zero uid.
        if (this.fragment.profileModel != null && this.fragment.profileModel.uid != 0) {
            MenuHelper menuHelper = this.fragment.menuHelper;
            ImageView imageView = this.fragment.moreButton;
            menuHelper.showMenuDialog();
        }
    }
}
