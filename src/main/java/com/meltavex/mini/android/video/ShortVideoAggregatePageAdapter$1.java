/*
 * Click handler on a short-video card's cover: it logs an op event when the adapter's page type is
 * 1, then opens the play screen for the model's room and user ids.
 */
package com.meltavex.mini.android.video;

import android.view.View;

import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.video.play.ShortVideoPlayTerminalFragment;

class ShortVideoAggregatePageAdapter$1 implements View.OnClickListener {
    private ShortVideoAggregatePageAdapter adapter;
    private ShortVideoAggregateModel model;

    /**
     * Captures the model at bind time; a rebind attaches a new listener for the current item.
     */
    ShortVideoAggregatePageAdapter$1(ShortVideoAggregatePageAdapter shortVideoAggregatePageAdapter, ShortVideoAggregateModel shortVideoAggregateModel) {
        this.adapter = shortVideoAggregatePageAdapter;
        this.model = shortVideoAggregateModel;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        if (this.adapter.pageType == 1) {
            OpLog.forKey("Aw").withSubKey("Bb").commit();
        }
        ShortVideoPlayTerminalFragment.launch(this.adapter.activity, this.model.roomId, this.model.userId, 1);
    }
}
