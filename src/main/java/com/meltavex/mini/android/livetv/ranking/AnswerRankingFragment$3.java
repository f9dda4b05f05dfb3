/*
 * Click handler for the first tab: it moves the owning fragment's pager to page 0, and the page
 * listener then restyles the tabs if the page changed.
 */
package com.meltavex.mini.android.livetv.ranking;

import android.view.View;

class AnswerRankingFragment$3 implements View.OnClickListener {
    private AnswerRankingFragment fragment;

    AnswerRankingFragment$3(final AnswerRankingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.viewPager.setCurrentItem(0);
    }
}
