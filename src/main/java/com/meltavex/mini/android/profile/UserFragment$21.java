/*
 * Click listener that opens the gossip sub page.
 */
package com.meltavex.mini.android.profile;

import android.view.View;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.utils.Methods;

class UserFragment$21 implements View.OnClickListener {
    private UserFragment fragment;

    UserFragment$21(UserFragment userFragment) {
        this.fragment = userFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Unlike the other sub-page clicks, this one logs no statistics event. Before the first
        // load it only shows the loading toast.
        if (!this.fragment.isFirstLoad) {
            Methods.showToast(UserFragment.getString(R.string.profile_loading), false);
        } else {
            // The key "profile_gossip" selects the page in openProfileSubPage.
            this.fragment.openProfileSubPage("profile_gossip");
        }
    }
}
