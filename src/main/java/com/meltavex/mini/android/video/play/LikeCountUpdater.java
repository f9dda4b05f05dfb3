/*
 * Extends the shared like updater so each setLiked call, after the base class handles it,
 * refreshes a ShortVideoPlayFragment's like button and total count.
 */
package com.meltavex.mini.android.video.play;

import android.app.Activity;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.like.AbsLikeUiUpdater;
import com.meltavex.mini.android.like.LikeData;

public class LikeCountUpdater extends AbsLikeUiUpdater {
    final ShortVideoPlayFragment fragment;
    public LikeCountUpdater(ShortVideoPlayFragment frag, LikeData likeData, Activity activity) {
        super(likeData, null, activity);
        fragment = frag;
    }

    @Override
    public final void setLiked(boolean liked) {
        super.setLiked(liked);
        // The widget changes are posted through runOnUiThread so they run on the UI thread,
        // whichever thread calls setLiked.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // If either view is null, nothing is redrawn.
                if (fragment.likeButton != null && fragment.likeCountText != null) {
                    fragment.likeButton.setImageResource(R.drawable.bizcard_vote_btn_yes);
                    fragment.likeCountText.setText("" + getTotalCount());
                }
            }
        });
    }
}
