/*
 * Holds the two hot-view controllers and the right-hand container for one two-room list row;
 * LbsLiveAggregateAdapter fills these fields and stores the holder as the row view's tag.
 */
package com.meltavex.mini.android.live.lbs;

import android.view.ViewGroup;

import com.meltavex.mini.android.live.LiveAggregateHotViewCtrl;

public class LbsLiveAggregateAdapter$LiveListLineViewHolder {
    private LbsLiveAggregateAdapter mAdapter;
    public LiveAggregateHotViewCtrl mLeftHotCtrl;
    public ViewGroup mLeftContainer;
    public LiveAggregateHotViewCtrl mRightHotCtrl;
    public ViewGroup mRightContainer;

    public LbsLiveAggregateAdapter$LiveListLineViewHolder(LbsLiveAggregateAdapter lbsLiveAggregateAdapter) {
    }
}
