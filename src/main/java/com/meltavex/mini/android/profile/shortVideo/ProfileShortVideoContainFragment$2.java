/*
 * Pager adapter that serves the container's prebuilt fragments list, so the page count and each
 * page come from that shared list.
 */
package com.meltavex.mini.android.profile.shortVideo;

import android.view.View;

import com.meltavex.mini.android.newsfeed.NewsfeedContentFragment$NewsFeedFragmentListener;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.base.fragment.RRFragmentAdapter;

class ProfileShortVideoContainFragment$2 extends RRFragmentAdapter {
    private ProfileShortVideoContainFragment fragment;

    ProfileShortVideoContainFragment$2(ProfileShortVideoContainFragment f,
            BaseActivity baseActivity, NewsfeedContentFragment$NewsFeedFragmentListener newsFeedFragmentListener,
            View titleBarView) {
        // The listener and title bar arguments are ignored; the super constructor always receives
        // nulls for them.
        super(baseActivity, null, null);
        fragment = f;
    }

    @Override
    public int getCount() {
        return fragment.fragments.size();
    }

    @Override
    public final BaseFragment createFragment(int position) {
        // Returns the existing instance with its title bar turned off; no new fragment is created
        // per call.
        fragment.fragments.get(position).showTitleBar = false;
        return fragment.fragments.get(position);
    }
}
