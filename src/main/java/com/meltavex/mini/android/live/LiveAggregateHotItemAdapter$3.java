/*
 * Page listener for the new-player pager. It writes the same currentPageIndex as the tag-pager
 * listener, so a page chosen in either pager is restored in both when they are rebound.
 */
package com.meltavex.mini.android.live;

import android.support.v4.view.ViewPager;

class LiveAggregateHotItemAdapter$3 implements ViewPager.OnPageChangeListener {
    private LiveAggregateHotItemAdapter adapter;
    private LiveAggregateHotItemAdapter$NewPlayerHolder holder;

    LiveAggregateHotItemAdapter$3(LiveAggregateHotItemAdapter adapter, LiveAggregateHotItemAdapter$NewPlayerHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {
    }

    @Override
    public void onPageSelected(int i) {
        // Indicator ids equal page positions, so check(i) marks the dot of page i.
        adapter.currentPageIndex = i;
        if (holder.indicatorGroup != null) {
            holder.indicatorGroup.check(i);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }
}
