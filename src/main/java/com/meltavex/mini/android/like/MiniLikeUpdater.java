/*
 * Ties like state to a MiniPublisherView. setLiked2 applies the base-class update first, then has
 * the view redraw its like state on the UI thread.
 */
package com.meltavex.mini.android.like;

import android.app.Activity;

import com.meltavex.mini.android.miniPublisher.MiniPublisherView;

public class MiniLikeUpdater extends AbsLikeUiUpdater<MiniPublisherView> {
    public MiniLikeUpdater(LikeData likeData, MiniPublisherView view, Activity activity) {
        super(likeData, view, activity);
    }

    @Override
    public final void setLiked2(boolean like) {
        super.setLiked2(like);
        // The redraw goes through runOnUiThread, so callers of setLiked2 on any thread can update
        // the view.
        runOnUiThread(new Runnable() {
            public void run() {
                MiniLikeUpdater.this.getView().updateLikeState();
            }
        });
    }
}
