/*
 * Click listener that runs the inherited like handling first and only then reports tab 3, the
 * reverse order of the touch listener.
 */
package com.meltavex.mini.android.comment;

import android.view.View;

import com.meltavex.mini.android.like.LikeClickListener;
import com.meltavex.mini.android.like.LikeData;

class BaseCommentFragment$23 extends LikeClickListener {
    private BaseCommentFragment fragment;

    BaseCommentFragment$23(BaseCommentFragment baseCommentFragment, LikeData likeData, long j, int i) {
        super(likeData, j, 6);
        this.fragment = baseCommentFragment;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        this.fragment.onTabClick(3);
    }
}
