/*
 * Runnable that passes a captured like data object to the fragment's updateLikeData, so that the
 * update can be queued as a task.
 */
package com.meltavex.mini.android.comment;

import com.meltavex.mini.android.like.LikeDataImpl;

class BaseCommentFragment$24 implements Runnable {
    private BaseCommentFragment fragment;
    private LikeDataImpl likeData;

    BaseCommentFragment$24(BaseCommentFragment baseCommentFragment, LikeDataImpl likeDataImpl) {
        this.fragment = baseCommentFragment;
        this.likeData = likeDataImpl;
    }

    @Override
    public void run() {
        this.fragment.updateLikeData(this.likeData);
    }
}
