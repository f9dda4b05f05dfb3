/*
 * Click listener on the cover edit button that opens the menu dialog from menuHelper.
 */
package com.meltavex.mini.android.profile;

import android.view.View;
import android.widget.ImageView;

class UserFragment$25 implements View.OnClickListener {
    private UserFragment fragment;

    UserFragment$25(UserFragment userFragment) {
        this.fragment = userFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Without a loaded profile with a non-zero uid, the click is ignored.
        if (this.fragment.profileModel != null && this.fragment.profileModel.uid != 0) {
            MenuHelper menuHelper = this.fragment.menuHelper;
            ImageView imageView = this.fragment.coverEditButton;
            menuHelper.showMenuDialog();
        }
    }
}
