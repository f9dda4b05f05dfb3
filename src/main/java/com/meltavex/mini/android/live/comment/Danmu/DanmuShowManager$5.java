/*
 * Click handler for the recorder screen. It passes the clicked comment to the recorder activity,
 * and it is attached only when the manager's activity is a `LiveRecorderActivity`, so the cast
 * holds.
 */
package com.meltavex.mini.android.live.comment.Danmu;

import android.view.View;

import com.meltavex.mini.android.live.LiveCommentData;
import com.meltavex.mini.android.live.recorder.LiveRecorderActivity;

final class DanmuShowManager$5 implements View.OnClickListener {
    private DanmuShowManager manager;
    private LiveCommentData comment;

    DanmuShowManager$5(DanmuShowManager manager, LiveCommentData comment) {
        this.manager = manager;
        this.comment = comment;
    }

    @Override
    public final void onClick(View view) {
        ((LiveRecorderActivity) this.manager.mActivity).onCommentReceived(this.comment);
    }
}
