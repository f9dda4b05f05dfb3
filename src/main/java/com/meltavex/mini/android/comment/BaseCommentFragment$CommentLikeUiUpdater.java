/*
 * Handles like changes for the comment screen. It hands the like data and host fragment to
 * AbsLikeUiUpdater, passing null as the second argument. After the base class applies a like
 * change, it posts a CommentLikeUiUpdate so the fragment's like counts are refreshed on the UI
 * thread.
 */
package com.meltavex.mini.android.comment;

import com.meltavex.mini.android.like.AbsLikeUiUpdater;
import com.meltavex.mini.android.like.LikeData;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;

class BaseCommentFragment$CommentLikeUiUpdater extends AbsLikeUiUpdater {
    final BaseCommentFragment fragment;

    private BaseCommentFragment$CommentLikeUiUpdater(BaseCommentFragment baseCommentFragment, LikeData likeData, BaseFragment baseFragment) {
        super(likeData, null, baseFragment);
        this.fragment = baseCommentFragment;
    }

    /**
     * The byte argument is ignored. It only provides a package-visible signature that delegates to
     * the private constructor.
     */
    BaseCommentFragment$CommentLikeUiUpdater(BaseCommentFragment baseCommentFragment, LikeData likeData, BaseFragment baseFragment, byte b) {
        this(baseCommentFragment, likeData, baseFragment);
    }

    @Override // com.meltavex.mini.android.like.AbsLikeUiUpdater
    public final void setLiked2(boolean z) {
        // The base state is updated first, so the posted Runnable runs after the change has been
        // recorded.
        super.setLiked2(z);
        runOnUiThread(new CommentLikeUiUpdate(this, z));
    }
}
