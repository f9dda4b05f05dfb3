/*
 * Click listener that, when the fragment sits in a NewDesktopActivity, finds the base_layout view
 * in the window's decor view and selects tab 1 on its tab host. In any other activity, or when
 * that view is missing, the click does nothing.
 */
package com.meltavex.mini.android.newsfeed;

import android.view.View;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.desktop.NewDesktopActivity;
import com.meltavex.mini.android.ui.newui.BaseLayout;

class NewsfeedContentFragment$21 implements View.OnClickListener {
    private NewsfeedContentFragment fragment;

    NewsfeedContentFragment$21(NewsfeedContentFragment newsfeedContentFragment) {
        this.fragment = newsfeedContentFragment;
    }

    @Override
    public void onClick(View view) {
        NewsfeedContentFragment newsfeedContentFragment = this.fragment;
        if (newsfeedContentFragment.activity instanceof NewDesktopActivity) {
            BaseLayout baseLayout = (BaseLayout) newsfeedContentFragment.getBaseActivity().getWindow().getDecorView().findViewById(R.id.base_layout);
            if (baseLayout != null) {
                baseLayout.getTabHost().setSelected(1);
            }
        }
    }
}
