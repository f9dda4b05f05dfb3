/*
 * Recycler listener that passes each list row moved to the scrap heap to
 * NewsfeedUtils.recycleItemView.
 */
package com.meltavex.mini.android.profile;

import android.view.View;
import android.widget.AbsListView;

import com.meltavex.mini.android.newsfeed.NewsfeedUtils;

class ProfileSubFragment$2 implements AbsListView.RecyclerListener {
    private ProfileSubFragment fragment;

    ProfileSubFragment$2(ProfileSubFragment profileSubFragment) {
    }

    @Override
    public void onMovedToScrapHeap(View view) {
        NewsfeedUtils.recycleItemView(view);
    }
}
