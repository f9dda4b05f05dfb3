/*
 * Recycler listener for the profile list: whenever a row view moves to the scrap heap, it hands
 * that view to NewsfeedUtils.recycleView for cleanup.
 */
package com.meltavex.mini.android.profile;

import android.view.View;
import android.widget.AbsListView;

import com.meltavex.mini.android.newsfeed.NewsfeedUtils;

class ProfileSubFragment$3 implements AbsListView.RecyclerListener {
    private ProfileSubFragment fragment;

    ProfileSubFragment$3(ProfileSubFragment profileSubFragment) {
    }

    @Override
    public void onMovedToScrapHeap(View view) {
        NewsfeedUtils.recycleView(view);
    }
}
