/*
 * Click listener set on the new-player container. It logs an operation event and then opens
 * LiveStarListFragment in the adapter's activity with an empty argument bundle.
 */
package com.meltavex.mini.android.live;

import android.os.Bundle;
import android.view.View;

import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;

class LiveAggregateHotItemAdapter$4 implements View.OnClickListener{
    private LiveAggregateHotItemAdapter adapter;
    LiveAggregateHotItemAdapter$4(LiveAggregateHotItemAdapter adapter) {
        this.adapter = adapter;
    }
    @Override
    public void onClick(View v) {
        OpLog.forKey("Aq").withAction("Ae").submit();
        Bundle args = new Bundle();
        // baseActivity is the context cast in the adapter constructors, so the adapter must have
        // been built from a BaseActivity.
        TerminalIAcitvity.startFragment(adapter.baseActivity, LiveStarListFragment.class, args);
    }
}
