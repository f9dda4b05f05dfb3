/*
 * Handles taps forwarded by the tab bar: it stores the tapped index as the fragment's selection,
 * moves the pager to that page and submits the tab's log event.
 */
package com.meltavex.mini.android.newsfeed.interaction;

class FeedSocialInteractionFragment$4 implements TabBarView$OnTabClickListener {
    private FeedSocialInteractionFragment fragment;

    FeedSocialInteractionFragment$4(FeedSocialInteractionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTabClick(int tabIdx) {
        this.fragment.selectedTabIdx = tabIdx;
        this.fragment.mViewPager.setCurrentItem(tabIdx);
        FeedSocialInteractionFragment.reportTabOpLog(tabIdx);
    }
}
