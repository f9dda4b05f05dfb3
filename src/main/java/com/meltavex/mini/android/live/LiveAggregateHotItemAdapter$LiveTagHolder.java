/*
 * Holder for the tag-pager row, built in getView for view type 1. indicatorContainer is shown only
 * when tags exist. viewPager shows the tag pages. indicatorGroup holds one non-clickable radio
 * button per page, with ids equal to page positions so that check(i) marks page i.
 */
package com.meltavex.mini.android.live;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

public class LiveAggregateHotItemAdapter$LiveTagHolder {
    private LinearLayout container;
    private LinearLayout listContainer;
    private LiveAggregateHotItemAdapter adapter;
    private View dividerView;
    public LinearLayout indicatorContainer;
    public ViewPager viewPager;
    public RadioGroup indicatorGroup;
    public TextView titleView;

    public LiveAggregateHotItemAdapter$LiveTagHolder(LiveAggregateHotItemAdapter adapter) {
    }
}
