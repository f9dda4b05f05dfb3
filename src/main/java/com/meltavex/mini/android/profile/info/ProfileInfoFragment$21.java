/*
 * Passes every click on the relation button to the fragment's watchHelper. No profile or
 * relation-status check is made here before the call.
 */
package com.meltavex.mini.android.profile.info;

import android.view.View;

/**
 * Hands relation-button clicks to relationController.
 */
final class ProfileInfoFragment$21 implements View.OnClickListener {
    private ProfileInfoFragment fragment;

    ProfileInfoFragment$21(ProfileInfoFragment profileInfoFragment) {
        this.fragment = profileInfoFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.watchHelper.onRelationClick();
    }
}
