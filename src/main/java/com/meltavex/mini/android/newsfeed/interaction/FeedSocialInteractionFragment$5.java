/*
 * Page listener that keeps the fragment and the tab bar in step with pager movement; only page
 * selection is acted on, and the scroll callbacks do nothing.
 */
package com.meltavex.mini.android.newsfeed.interaction;

import android.support.v4.view.ViewPager;

class FeedSocialInteractionFragment$5 implements ViewPager.OnPageChangeListener {
    private FeedSocialInteractionFragment fragment;

    FeedSocialInteractionFragment$5(FeedSocialInteractionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Runs for swipes and for setCurrentItem calls made after the listener is attached: it stores
     * the index, highlights the matching tab and logs it.
     */
    @Override
    public void onPageSelected(int position) {
        this.fragment.selectedTabIdx = position;
        this.fragment.tabBar.setSelectedTabIdx(position);
        FeedSocialInteractionFragment.reportTabOpLog(position);
    }
}
