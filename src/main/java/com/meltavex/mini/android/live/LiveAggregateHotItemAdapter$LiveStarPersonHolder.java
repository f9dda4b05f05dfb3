/*
 * Holder for the star row. The star runnable reads listContainer, moreContainer and dividerView,
 * hiding all three for a null or empty player list and otherwise filling listContainer with
 * avatars.
 */
package com.meltavex.mini.android.live;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class LiveAggregateHotItemAdapter$LiveStarPersonHolder {
    private LinearLayout container;
    private LiveAggregateHotItemAdapter adapter;
    public TextView titleView;
    public LinearLayout moreContainer;
    public View dividerView;
    public LinearLayout listContainer;
    private LiveAggregateHotItemAdapter$LiveStarPersonHolder(LiveAggregateHotItemAdapter adapter) {
    }
}
