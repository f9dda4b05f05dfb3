/*
 * Holder for the trailer row. Its constructor creates all four slot holders up front, and the
 * trailer runnables address them as items[index % 4], so the array length must stay four.
 */
package com.meltavex.mini.android.live;

import android.widget.TextView;

public class LiveAggregateHotItemAdapter$LiveTrailerHolder {
    public TextView titleView;
    public LiveAggregateHotItemAdapter$LiveTrailerItemHolder[] items = new LiveAggregateHotItemAdapter$LiveTrailerItemHolder[4];
    private LiveAggregateHotItemAdapter adapter;
    public LiveAggregateHotItemAdapter$LiveTrailerHolder(LiveAggregateHotItemAdapter adapter) {
        for (int i = 0; i < items.length; i++) {
            // Each slot still needs init with its root view before use; getView calls it right
            // after inflating the row.
            items[i] = new LiveAggregateHotItemAdapter$LiveTrailerItemHolder(adapter);
        }
    }
}
