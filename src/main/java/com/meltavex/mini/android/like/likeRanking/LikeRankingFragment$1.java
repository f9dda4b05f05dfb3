/*
 * Keeps the top tab strip in step with the ViewPager when the user swipes between pages. A new
 * page becomes the selected tab, loads its data if it has none, and the strip scrolls to center
 * that tab.
 */
package com.meltavex.mini.android.like.likeRanking;

import android.support.v4.view.ViewPager;

import com.meltavex.mini.android.utils.Variables;

class LikeRankingFragment$1 implements ViewPager.OnPageChangeListener {
    private LikeRankingFragment fragment;

    LikeRankingFragment$1(LikeRankingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Tab taps in the fragment set selectedPosition before calling setCurrentItem, so the
        // resulting callback returns here instead of loading and scrolling a second time.
        if (position == fragment.topTabAdapter.selectedPosition) {
            return;
        }
        fragment.topTabAdapter.selectedPosition = position;
        fragment.loadCurrentTab();
        // Example: a 1080 px screen gives 360 px tabs, so screenHalf 540 minus half 180 puts the
        // tab's left edge at 360.
        int screenHalf = Variables.screenWidthForPortrait / 2;
        int half = fragment.topTabAdapter.itemWidth / 2;
        // Puts the tab's left edge at half the screen minus half a tab width, so the tab is
        // centered.
        fragment.topTabList.smoothScrollToPositionFromLeft(position, screenHalf - half, 300);
        fragment.topTabAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
