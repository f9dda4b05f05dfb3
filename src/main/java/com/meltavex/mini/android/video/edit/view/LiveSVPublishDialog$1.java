/*
 * Player manager tied to the dialog so the resize runnable can read its preview box; before start
 * it queues that resize on the surface view rather than changing layout inline.
 */
package com.meltavex.mini.android.video.edit.view;

import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.video.play.ShortVideoPlayerManagerForKS;

class LiveSVPublishDialog$1 extends ShortVideoPlayerManagerForKS {
    final LiveSVPublishDialog dialog;

    LiveSVPublishDialog$1(LiveSVPublishDialog dialog, BaseActivity baseActivity) {
        super(baseActivity);
        this.dialog = dialog;
    }

    @Override
    public final void onBeforeStart() {
        this.surfaceView.post(new LiveSVPublishDialog$1$1(this));
    }
}
