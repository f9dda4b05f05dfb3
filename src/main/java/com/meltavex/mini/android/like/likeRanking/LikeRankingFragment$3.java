package com.meltavex.mini.android.like.likeRanking;

import android.view.View;

 class LikeRankingFragment$3 implements View.OnClickListener {
    private LikeRankingFragment fragment;

    LikeRankingFragment$3(LikeRankingFragment fragment) {
        this.fragment = fragment;
    }
    @Override
        public void onClick(View v) {
            // Scope 1 is the whole-network ranking. The reload restarts the current tab at page 0
            // and, like a refresh, replaces its list.
            fragment.scope = 1;
            fragment.refreshing = true;
            fragment.pagerHolders.get(fragment.topTabAdapter.selectedPosition).page = 0;
            if (fragment.mTitleView != null) {
                fragment.mTitleView.setText("全网排行");
                fragment.mTitleView.setCompoundDrawablesWithIntrinsicBounds(null, null, fragment.getResources().getDrawable(2131231891), null);
            }
            fragment.popupWindow.dismiss();
            fragment.showProgressBar();
            fragment.requestData();
        }
    }
