/*
 * Handles taps on the top tab strip: it selects the tapped tab, loads it if needed, centers it and
 * moves the ViewPager to it.
 */
package com.meltavex.mini.android.like.likeRanking;

import android.view.View;

import com.meltavex.mini.android.friends.at.view.AdapterView;
import com.meltavex.mini.android.utils.Variables;

class LikeRankingFragment$5 implements AdapterView.OnItemClickListener {
    private LikeRankingFragment fragment;

    LikeRankingFragment$5(LikeRankingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (fragment.topTabAdapter.selectedPosition != position) {
            fragment.topTabAdapter.selectedPosition = position;
            fragment.loadCurrentTab();
            fragment.topTabAdapter.notifyDataSetChanged();
            int left = view.getLeft();
            // Example: with a 1080 px screen and 360 px tabs, a tab whose left edge is at 720
            // scrolls by 720 - 540 + 180 = 360 px.
            fragment.topTabList.smoothScrollBy(left - Variables.screenWidthForPortrait / 2 + fragment.topTabAdapter.itemWidth / 2, 300, true);

            fragment.mViewPager.setCurrentItem(position, true);
        }
        // Runs even when the tapped tab is already selected, so tapping it again jumps its list
        // back to the top.
        fragment.pagerHolders.get(fragment.topTabAdapter.selectedPosition).listView.setSelection(0);
    }
}
