/*
 * Feeds a ViewPager straight from the owning FocusAndFansFragment's pageFragments list. The
 * adapter keeps no pages of its own, so each lookup reflects whatever that shared list holds at
 * the time.
 */
package com.meltavex.mini.android.friends;

import android.view.View;

import com.meltavex.mini.android.newsfeed.NewsfeedContentFragment$NewsFeedFragmentListener;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.base.fragment.RRFragmentAdapter;

// Pager adapter serving the parent's prepared page fragments with their title bars hidden.
class FocusAndFansFragment$1 extends RRFragmentAdapter {
    private FocusAndFansFragment parentFragment;

    FocusAndFansFragment$1(FocusAndFansFragment parent,
                           BaseActivity baseActivity, NewsfeedContentFragment$NewsFeedFragmentListener newsFeedFragmentListener,
                           View innerScrollView) {
        // Only the activity reaches the base adapter; the two null arguments are passed to it in
        // place of the other two parameters.
        super(baseActivity, null, null);
        this.parentFragment = parent;
    }

    @Override
    public final BaseFragment createFragment(final int n) {
        // The flag is set on the shared instance each time it is fetched, so a page always comes
        // back with showTitleBar false; n must lie within the list or get throws.
        this.parentFragment.pageFragments.get(n).showTitleBar = false;
        return this.parentFragment.pageFragments.get(n);
    }

    @Override
    public int getCount() {
        // The page count is the live list size, three once onViewCreated has filled it.
        return this.parentFragment.pageFragments.size();
    }
}
