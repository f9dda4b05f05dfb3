/*
 * Click handler used on the live viewer screen. It hands the clicked comment to the activity's
 * current fragment, but only when that fragment is a `BaseLiveRoomFragment`; otherwise the click
 * does nothing.
 */
package com.meltavex.mini.android.live.comment.Danmu;

import android.view.View;

import com.meltavex.mini.android.live.BaseLiveRoomFragment;
import com.meltavex.mini.android.live.LiveCommentData;
import com.meltavex.mini.android.live.LiveVideoActivity;

final class DanmuShowManager$4 implements View.OnClickListener {
    private LiveCommentData comment;
    private DanmuShowManager manager;

    DanmuShowManager$4(DanmuShowManager manager, LiveCommentData comment) {
        this.manager = manager;
        this.comment = comment;
    }

    @Override
    public final void onClick(View view) {
        // The cast holds because the manager attaches this listener only after checking that its
        // activity is a `LiveVideoActivity`.
        if (((LiveVideoActivity) this.manager.mActivity).getCurrentFragment() instanceof BaseLiveRoomFragment) {
            ((BaseLiveRoomFragment) ((LiveVideoActivity) this.manager.mActivity).getCurrentFragment()).onCommentReceived(this.comment);
        }
    }
}
