/*
 * Back button handler for the ranking list. It asks the hosting activity, stored in onCreate, to
 * go back, and the cast requires that host to be a BaseActivity.
 */
package com.meltavex.mini.android.livetv.ranking;

import android.view.View;

import com.meltavex.mini.android.ui.base.BaseActivity;

class AnswerRankingListFragment$2 implements View.OnClickListener {
    private AnswerRankingListFragment fragment;

    AnswerRankingListFragment$2(final AnswerRankingListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ((BaseActivity) fragment.activity).goBack();
    }
}
