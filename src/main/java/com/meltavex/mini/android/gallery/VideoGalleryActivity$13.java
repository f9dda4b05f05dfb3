/*
 * Switches to the photo tab. It drops the current preview and the checked items, refreshes the
 * grid, swaps the two tab colours, and reloads media from the image bucket ids in mode 2.
 */
package com.meltavex.mini.android.gallery;

import android.view.View;

import com.meltavex.mini.android.base.RenrenApplication;

import java.util.ArrayList;

class VideoGalleryActivity$13 implements View.OnClickListener {
    private VideoGalleryActivity activity;

    VideoGalleryActivity$13(VideoGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.resetPreview();
        this.activity.checkedItems.clear();
        this.activity.adapter.notifyDataSetChanged();
        ArrayList param = new ArrayList();
        this.activity.photoTab.setTextColor(RenrenApplication.getContext().getResources().getColor(2131100306));
        this.activity.videoTab.setTextColor(RenrenApplication.getContext().getResources().getColor(2131100305));
        // The bucket ids are added to a new list, so loadMedia gets its own list instead of the
        // activity's field.
        param.addAll(this.activity.imageBucketIds);
        VideoGalleryActivity.loadMedia(this.activity, param, 2);
        // imageList is checked right after loadMedia returns, so the empty message shows when that
        // call leaves no images.
        if (this.activity.imageList.size() == 0) {
            this.activity.emptyText.setText(2131756555);
        }
    }
}
