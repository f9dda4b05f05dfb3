/*
 * Holds one two-cell list row: a hot-view controller for each cell and the divider. They are
 * looked up once and reused when the row's view is recycled.
 */
package com.meltavex.mini.android.live.tag;

import android.view.ViewGroup;

import com.meltavex.mini.android.live.LiveAggregateHotViewCtrl;

public class LiveTagAggregateAdaper$LiveListLineViewHolder {
    private LiveTagAggregateAdaper adapter;
    public LiveAggregateHotViewCtrl leftHotView;
    public ViewGroup dividerView;
    public ViewGroup spareContainer;
    public LiveAggregateHotViewCtrl rightHotView;

    public LiveTagAggregateAdaper$LiveListLineViewHolder(LiveTagAggregateAdaper liveTagAggregateAdaper) {
    }
}
