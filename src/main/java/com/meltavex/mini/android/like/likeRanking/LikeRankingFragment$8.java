/*
 * Opens the like package list screen when the title bar's left icon is tapped.
 */
package com.meltavex.mini.android.like.likeRanking;

import android.view.View;

import com.meltavex.mini.android.ui.emotion.common.LikePkgListFragment;

class LikeRankingFragment$8 implements View.OnClickListener {
    private LikeRankingFragment fragment;

    LikeRankingFragment$8(LikeRankingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        LikePkgListFragment.start(fragment.activity);

    }
}
