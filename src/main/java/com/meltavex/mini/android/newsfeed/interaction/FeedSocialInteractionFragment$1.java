/*
 * Pager adapter that serves the fragment's tabFragments list to its ViewPager. It reads the list
 * on every call, so the page count and the pages follow whatever the list holds at that moment.
 */
package com.meltavex.mini.android.newsfeed.interaction;

import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.base.fragment.RRFragmentAdapter;

class FeedSocialInteractionFragment$1 extends RRFragmentAdapter {
    private FeedSocialInteractionFragment fragment;

    FeedSocialInteractionFragment$1(FeedSocialInteractionFragment fragment, BaseActivity baseActivity) {
        super(baseActivity);
        this.fragment = fragment;
    }

    @Override
    public final BaseFragment createFragment(int position) {
        return this.fragment.tabFragments.get(position);
    }

    @Override
    public int getCount() {
        return this.fragment.tabFragments.size();
    }
}
