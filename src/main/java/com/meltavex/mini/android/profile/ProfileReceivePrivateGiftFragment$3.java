/*
 * Back button handler set up in createLeftView: a tap pops this fragment off the hosting
 * activity's fragment stack.
 */
package com.meltavex.mini.android.profile;

import android.view.View;

class ProfileReceivePrivateGiftFragment$3 implements View.OnClickListener {
    private ProfileReceivePrivateGiftFragment fragment;

    ProfileReceivePrivateGiftFragment$3(ProfileReceivePrivateGiftFragment profileReceivePrivateGiftFragment) {
        this.fragment = profileReceivePrivateGiftFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.fragment.getBaseActivity().popFragment();
    }
}
