/*
 * Recycler listener for the profile list: each row view that the list moves to its scrap heap for
 * reuse is first passed to NewsfeedUtils.recycleView.
 */
package com.meltavex.mini.android.profile;

import android.view.View;
import android.widget.AbsListView;

import com.meltavex.mini.android.newsfeed.NewsfeedUtils;

class ProfileSubForOtherFragment$3 implements AbsListView.RecyclerListener {
    private ProfileSubForOtherFragment fragment;

    ProfileSubForOtherFragment$3(ProfileSubForOtherFragment profileSubForOtherFragment) {
        this.fragment = profileSubForOtherFragment;
    }

    @Override
    public void onMovedToScrapHeap(View view) {
        NewsfeedUtils.recycleView(view);
    }
}
