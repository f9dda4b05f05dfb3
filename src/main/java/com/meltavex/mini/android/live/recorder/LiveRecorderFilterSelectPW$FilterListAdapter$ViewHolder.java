/*
 * Caches the name text and divider of one filter row. It is stored in the row view's tag so
 * getView can skip findViewById when a row is recycled.
 */
package com.meltavex.mini.android.live.recorder;

import android.view.View;
import android.widget.TextView;

class LiveRecorderFilterSelectPW$FilterListAdapter$ViewHolder {
    TextView nameView;
    View divider;
    private LiveRecorderFilterSelectPW$FilterListAdapter adapter;

    private LiveRecorderFilterSelectPW$FilterListAdapter$ViewHolder(LiveRecorderFilterSelectPW$FilterListAdapter adapter) {
    }

    LiveRecorderFilterSelectPW$FilterListAdapter$ViewHolder(LiveRecorderFilterSelectPW$FilterListAdapter adapter, byte b) {
        this(adapter);
    }
}
