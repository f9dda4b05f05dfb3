/*
 * Recycler listener for the fragment's list: every item view moved to the scrap heap is handed to
 * NewsfeedUtils.recycleItemView before the list reuses it.
 */
package com.meltavex.mini.android.newsfeed;

import android.view.View;
import android.widget.AbsListView;

class NewsfeedContentRecommendFragment$2 implements AbsListView.RecyclerListener {
    private NewsfeedContentRecommendFragment fragment;

    NewsfeedContentRecommendFragment$2(NewsfeedContentRecommendFragment newsfeedContentRecommendFragment) {
    }

    @Override
    public void onMovedToScrapHeap(View view) {
        NewsfeedUtils.recycleItemView(view);
    }
}
