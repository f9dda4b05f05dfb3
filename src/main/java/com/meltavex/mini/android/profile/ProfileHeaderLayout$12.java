/*
 * Handles taps in the avatar action dialog that showAvatarActions opens for the own profile:
 * position 0, the first of its two items, starts photo cropping through the hosting BaseActivity
 * with avatarCropListener; other positions do nothing.
 */
package com.meltavex.mini.android.profile;

import android.view.View;
import android.widget.AdapterView;

import com.meltavex.mini.android.ui.base.BaseActivity;

class ProfileHeaderLayout$12 implements AdapterView.OnItemClickListener {
    private ProfileHeaderLayout layout;

    ProfileHeaderLayout$12(ProfileHeaderLayout profileHeaderLayout) {
        this.layout = profileHeaderLayout;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (position == 0) {
            ((BaseActivity) this.layout.mContext).cropPhoto(this.layout.avatarCropListener);
        }
    }
}
