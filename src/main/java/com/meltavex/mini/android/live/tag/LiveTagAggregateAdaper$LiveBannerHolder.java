/*
 * Holds the banner row's views: pager, indicator dot row, container and the container's layout
 * params. LiveTagAggregateAdaper changes those params to collapse or show the banner.
 */
package com.meltavex.mini.android.live.tag;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.meltavex.mini.android.discover.InnerViewPager;

public class LiveTagAggregateAdaper$LiveBannerHolder {
    private LiveTagAggregateAdaper adapter;
    FrameLayout bannerContainer;
    LinearLayout.LayoutParams containerParams;
    LinearLayout indicatorLayout;
    public InnerViewPager viewPager;

    public LiveTagAggregateAdaper$LiveBannerHolder(LiveTagAggregateAdaper liveTagAggregateAdaper) {
    }
}
