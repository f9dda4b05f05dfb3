/*
 * Item handler for the header options dialog: choosing the first item starts photo cropping with
 * the layout's crop listener, and other positions do nothing here.
 */
package com.meltavex.mini.android.profile;

import android.view.View;
import android.widget.AdapterView;

import com.meltavex.mini.android.ui.base.BaseActivity;

class ProfileHeaderChangeLayout$2 implements AdapterView.OnItemClickListener {
    private ProfileHeaderChangeLayout layout;

    ProfileHeaderChangeLayout$2(ProfileHeaderChangeLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Position 0 is the first dialog entry; mContext must be a BaseActivity or this cast
        // throws.
        if (position == 0) {
            ((BaseActivity) this.layout.mContext).cropPhoto(this.layout.cropListener);
        }
    }
}
