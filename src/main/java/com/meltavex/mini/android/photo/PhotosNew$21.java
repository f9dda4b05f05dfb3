/*
 * Recycler listener for a list or grid that passes each view moved to the scrap heap to
 * NewsfeedUtils.recycleView.
 */
package com.meltavex.mini.android.photo;

import android.view.View;
import android.widget.AbsListView;

import com.meltavex.mini.android.newsfeed.NewsfeedUtils;

class PhotosNew$21 implements AbsListView.RecyclerListener {
    private PhotosNew activity;

    PhotosNew$21(PhotosNew photosnew) {
    }

    @Override
    public void onMovedToScrapHeap(View view) {
        NewsfeedUtils.recycleView(view);
    }
}
