/*
 * Click handler for the second tab: it moves the owning fragment's pager to page 1, and the page
 * listener then restyles the tabs if the page changed.
 */
package com.meltavex.mini.android.livetv.ranking;

import android.view.View;

class AnswerRankingFragment$4 implements View.OnClickListener {
    private AnswerRankingFragment fragment;

    AnswerRankingFragment$4(final AnswerRankingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.viewPager.setCurrentItem(1);
    }
}
