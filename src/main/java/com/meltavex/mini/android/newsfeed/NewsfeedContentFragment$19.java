/*
 * Recycler listener for the feed list: each item view the list moves to its scrap heap is handed
 * to NewsfeedUtils.recycleItemView.
 */
package com.meltavex.mini.android.newsfeed;

import android.view.View;
import android.widget.AbsListView;

class NewsfeedContentFragment$19 implements AbsListView.RecyclerListener {
    private NewsfeedContentFragment fragment;

    NewsfeedContentFragment$19(NewsfeedContentFragment newsfeedContentFragment) {
    }

    @Override
    public void onMovedToScrapHeap(View view) {
        NewsfeedUtils.recycleItemView(view);
    }
}
