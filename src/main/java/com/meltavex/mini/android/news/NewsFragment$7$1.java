/*
 * Handles the single "删除" item of the reward row menu. It hides the row and calls resetGreetCount,
 * which clears the reward counts and stored reward items, then refreshes the empty state.
 */
package com.meltavex.mini.android.news;

import android.view.View;
import android.widget.AdapterView;

class NewsFragment$7$1 implements AdapterView.OnItemClickListener {
    private NewsFragment$7 parent;

    NewsFragment$7$1(NewsFragment$7 parent) {
        this.parent = parent;
    }

    @Override
    public void onItemClick(AdapterView<?> parentView, View view, int position, long id) {
        this.parent.fragment.rewardContainer.setVisibility(View.GONE);
        NewsFragment.resetGreetCount();
        this.parent.fragment.updateEmptyState();
    }
}
