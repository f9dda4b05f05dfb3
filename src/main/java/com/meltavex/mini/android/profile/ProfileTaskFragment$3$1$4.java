/*
 * Handler for the live item's "去完成" action when no watch time is stored. It opens
 * NewDesktopActivity on tab type 1 with request code -1, which onActivityResult does not refresh
 * on.
 */
package com.meltavex.mini.android.profile;

import android.content.Intent;
import android.view.View;

import com.meltavex.mini.android.desktop.NewDesktopActivity;

class ProfileTaskFragment$3$1$4 implements View.OnClickListener {
    private ProfileTaskFragment$3$1 parent;

    ProfileTaskFragment$3$1$4(final ProfileTaskFragment$3$1 parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(final View v) {
        final Intent intent = new Intent(
                parent.owner.fragment.getHostActivity(), NewDesktopActivity.class);
        intent.putExtra("extra_show_tab_type", 1);
        parent.owner.fragment.startActivityForResult(intent, -1);
    }
}
