package com.meltavex.mini.android.like.likeRanking;

import android.view.View;

class LikeRankingFragment$4 implements View.OnClickListener {
    private LikeRankingFragment fragment;

    LikeRankingFragment$4(LikeRankingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Scope 2 is the host ranking. The flow matches the whole-network option: the current tab
        // restarts at page 0 and its list is replaced.
        fragment.scope = 2;
        fragment.refreshing = true;
        fragment.pagerHolders.get(fragment.topTabAdapter.selectedPosition).page = 0;
        if (fragment.mTitleView != null) {
            fragment.mTitleView.setText("主播排行");
            fragment.mTitleView.setCompoundDrawablesWithIntrinsicBounds(null, null, fragment.getResources().getDrawable(2131231891), null);
        }
        fragment.popupWindow.dismiss();
        fragment.showProgressBar();
        fragment.requestData();
    }
}
