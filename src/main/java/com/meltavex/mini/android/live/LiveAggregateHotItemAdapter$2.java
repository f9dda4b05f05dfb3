/*
 * Page listener for the tag pager. On each selection it stores the page index in the adapter's
 * currentPageIndex and checks the indicator radio button whose id equals that index.
 */
package com.meltavex.mini.android.live;

import android.support.v4.view.ViewPager;

class LiveAggregateHotItemAdapter$2 implements ViewPager.OnPageChangeListener {

    private LiveAggregateHotItemAdapter adapter;
    private LiveAggregateHotItemAdapter$LiveTagHolder holder;
    LiveAggregateHotItemAdapter$2(LiveAggregateHotItemAdapter adapter, LiveAggregateHotItemAdapter$LiveTagHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
    @Override
    public void onPageScrolled(int i, float v, int i2) {
    }

    @Override
    public void onPageSelected(int i) {
        // fillTagHolder and getView read this field back, so a rebound row reopens at the same
        // page.
        adapter.currentPageIndex = i;
        // A holder without an indicator group only records the index.
        if (holder.indicatorGroup != null) {
            holder.indicatorGroup.check(i);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }
}
