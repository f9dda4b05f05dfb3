/*
 * Holds the views and controllers for one two-item row, created in
 * LiveAggregateItemAdapter.getView and stored as that row view's tag.
 */
package com.meltavex.mini.android.live;

import android.view.ViewGroup;

public class LiveAggregateItemAdapter$LiveListLineViewHolder {
    public ViewGroup rightContainer;
    public ProfileLiveAggregateViewCtrl rightCtrl;
    public ViewGroup leftContainer;
    public ProfileLiveAggregateViewCtrl leftCtrl;
    private LiveAggregateItemAdapter adapter;
    public LiveAggregateItemAdapter$LiveListLineViewHolder(LiveAggregateItemAdapter adapter) {}
}
