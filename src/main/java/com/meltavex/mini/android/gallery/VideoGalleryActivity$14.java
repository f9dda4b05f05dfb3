/*
 * Switches to the video tab. It resets the preview and the checked items, applies the reverse tab
 * colours to the photo tab, and loads media in mode 3 with the single bucket id "-1".
 */
package com.meltavex.mini.android.gallery;

import android.view.View;

import com.meltavex.mini.android.base.RenrenApplication;

import java.util.ArrayList;

class VideoGalleryActivity$14 implements View.OnClickListener {
    private VideoGalleryActivity activity;

    VideoGalleryActivity$14(VideoGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.resetPreview();
        this.activity.checkedItems.clear();
        this.activity.adapter.notifyDataSetChanged();
        ArrayList param = new ArrayList();
        this.activity.photoTab.setTextColor(RenrenApplication.getContext().getResources().getColor(2131100305));
        this.activity.videoTab.setTextColor(RenrenApplication.getContext().getResources().getColor(2131100306));
        param.add("-1");
        VideoGalleryActivity.loadMedia(this.activity, param, 3);
        // The empty-state text is set only when the list of videos is still empty once loadMedia
        // returns.
        if (this.activity.videoList.size() == 0) {
            this.activity.emptyText.setText(2131757048);
        }
    }
}
