/*
 * Opens the reward list when the reward row is tapped and hides its dot; the page's overridden
 * startActivity adds the enter transition.
 */
package com.meltavex.mini.android.news;

import android.content.Intent;
import android.view.View;

class NewsFragment$6 implements View.OnClickListener {
    private NewsFragment fragment;

    NewsFragment$6(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.fragment, RewardNewsFragment.class);
        this.fragment.startActivity(intent);
        this.fragment.rewardDot.setVisibility(View.GONE);
    }
}
