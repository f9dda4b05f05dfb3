/*
 * Click handler on the self-header view that delegates to showAvatarActions, which picks the
 * dialog, toast or image viewer by profile state.
 */
package com.meltavex.mini.android.profile;

import android.view.View;

class ProfileHeaderLayout$2 implements View.OnClickListener {
    private ProfileHeaderLayout layout;

    ProfileHeaderLayout$2(ProfileHeaderLayout profileHeaderLayout) {
        this.layout = profileHeaderLayout;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        ProfileHeaderLayout.showAvatarActions(this.layout);
    }
}
