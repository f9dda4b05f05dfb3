/*
 * Pager adapter that populateTabs and populateTabsFor install anew on every rebuild. It serves the
 * current contents of the fragment's pages list with title bars hidden, so getCount follows the
 * new page count.
 */
package com.meltavex.mini.android.live.fragment;

import android.view.View;

import com.meltavex.mini.android.newsfeed.NewsfeedContentFragment$NewsFeedFragmentListener;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.base.fragment.RRFragmentAdapter;

class LiveContainerFragment$8 extends RRFragmentAdapter {
    private LiveContainerFragment fragment;

    LiveContainerFragment$8(LiveContainerFragment fragment, BaseActivity baseActivity,
            NewsfeedContentFragment$NewsFeedFragmentListener listener, View view) {
        // The listener and view arguments are not forwarded; null goes up instead.
        super(baseActivity, null, null);
        this.fragment = fragment;
    }

    @Override
    public final BaseFragment createFragment(int i) {
        // Pages are the instances already created during the rebuild, not new ones; i is below
        // pages.size().
        this.fragment.pages.get(i).showTitleBar = false;
        return this.fragment.pages.get(i);
    }

    @Override
    public int getCount() {
        return this.fragment.pages.size();
    }
}
