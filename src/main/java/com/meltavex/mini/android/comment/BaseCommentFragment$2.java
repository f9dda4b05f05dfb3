/*
 * Click handler that opens the like list screen for the fragment's like target, reading the target
 * id from likeData at click time.
 */
package com.meltavex.mini.android.comment;

import android.view.View;

import com.meltavex.mini.android.like.LikeListFragment;

class BaseCommentFragment$2 implements View.OnClickListener {
    private BaseCommentFragment fragment;

    BaseCommentFragment$2(BaseCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        LikeListFragment.start(this.fragment.getBaseActivity(), this.fragment.likeData.getTargetId());
    }
}
