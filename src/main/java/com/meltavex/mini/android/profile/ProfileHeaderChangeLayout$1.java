/*
 * Click listener that forwards every tap on the header image to the owning layout's
 * showHeadOptions, which picks between dialog and viewer.
 */
package com.meltavex.mini.android.profile;

import android.view.View;

class ProfileHeaderChangeLayout$1 implements View.OnClickListener {
    private ProfileHeaderChangeLayout layout;

    ProfileHeaderChangeLayout$1(ProfileHeaderChangeLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        this.layout.showHeadOptions();
    }
}
