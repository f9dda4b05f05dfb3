package com.meltavex.mini.android.newsfeed.interaction;

import android.support.v4.view.ViewPager;

/**
 * Keeps the tab bar and selectedTabIdx in step with swipes, and logs each selected page. It is
 * attached only after the initial page walk.
 */
class FeedSocialInteractionFragment$5 implements ViewPager.OnPageChangeListener {
    private FeedSocialInteractionFragment fragment;

    FeedSocialInteractionFragment$5(FeedSocialInteractionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int position) {
        this.fragment.selectedTabIdx = position;
        this.fragment.tabBar.setSelectedTabIdx(position);
        FeedSocialInteractionFragment.reportTabOpLog(position);
    }
}
