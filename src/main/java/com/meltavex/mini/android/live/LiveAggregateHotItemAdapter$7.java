/*
 * Click listener kept in the adapter's clickListener field and set on the trailer row's header
 * view. It logs an operation event with an extra value and opens the trailer list screen.
 */
package com.meltavex.mini.android.live;

import android.view.View;

import com.meltavex.mini.android.live.trailer.LiveTrailerListFragment;
import com.meltavex.mini.android.statisticsLog.OpLog;

class LiveAggregateHotItemAdapter$7 implements View.OnClickListener {
    private LiveAggregateHotItemAdapter adapter;
    LiveAggregateHotItemAdapter$7(LiveAggregateHotItemAdapter adapter) {
        this.adapter = adapter;
    }
    @Override
    public void onClick(View view) {
        OpLog.forKey("Bp").withAction("Bb").withExtra("zbyg").submit();
        // Opened from the adapter's BaseActivity, set in the constructors.
        LiveTrailerListFragment.open(adapter.baseActivity);
    }
}
