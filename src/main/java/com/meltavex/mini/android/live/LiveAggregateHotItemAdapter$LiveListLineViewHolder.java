/*
 * Holder for a normal row of one or two live items. getView creates it once per inflated view,
 * stores it as the view's tag and reads it back through getTag when the view is recycled.
 */
package com.meltavex.mini.android.live;

import android.view.View;
import android.view.ViewGroup;

public class LiveAggregateHotItemAdapter$LiveListLineViewHolder {
    public LiveAggregateHotViewCtrl leftCtrl;
    public LiveAggregateHotViewCtrl rightCtrl;
    public View lineView;
    /**
     * Set INVISIBLE for a one-item row and VISIBLE for a pair.
     */
    public ViewGroup rightContainer;
    public ViewGroup unusedContainer;
    private LiveAggregateHotItemAdapter adapter;

    public LiveAggregateHotItemAdapter$LiveListLineViewHolder(LiveAggregateHotItemAdapter adapter) {
    }
}
