package com.meltavex.mini.android.profile;

import android.view.View;
import android.widget.AbsListView;

import com.meltavex.mini.android.newsfeed.NewsfeedUtils;

/**
 * Lets the feed utilities clean up each row view as the list moves it to its scrap heap for reuse,
 * without using the fragment it holds.
 */
final class ProfileSubForOtherFragment$2 implements AbsListView.RecyclerListener {
    private ProfileSubForOtherFragment fragment;

    ProfileSubForOtherFragment$2(ProfileSubForOtherFragment profileSubForOtherFragment) {
        this.fragment = profileSubForOtherFragment;
    }

    @Override
    public final void onMovedToScrapHeap(View view) {
        // This runs for every row the list recycles, whatever its binder type.
        NewsfeedUtils.recycleItemView(view);
    }
}
