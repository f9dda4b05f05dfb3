package com.meltavex.mini.android.live;

import android.app.Activity;
import android.view.View;

import com.meltavex.mini.android.like.AbsLikeUiUpdater;
import com.meltavex.mini.android.like.LikeData;

/**
 * Wraps the room's like data: a change of the liked state is copied to the fragment and shown on
 * its like button on the UI thread.
 */
class BaseLiveRoomFragment$LikeCountUpdater extends AbsLikeUiUpdater<View> {
    private BaseLiveRoomFragment fragment;

    BaseLiveRoomFragment$LikeCountUpdater(BaseLiveRoomFragment fragment, LikeData likeData, Activity activity) {
        super(likeData, fragment.likeButton, activity);
        this.fragment = fragment;
    }

    @Override
    public void setLiked2(final boolean liked) {
        super.setLiked2(liked);
        fragment.isLiked = liked;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (fragment.likeButton != null) {
                    fragment.likeButton.setSelected(liked);
                }
            }
        });
    }
}
