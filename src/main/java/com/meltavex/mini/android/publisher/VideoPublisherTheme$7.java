/*
 * Item handler for the list shown by showMoreMenu: item 0 reopens the video in the preview screen,
 * and item 1 deletes the product task and closes the host activity.
 */
package com.meltavex.mini.android.publisher;

import android.view.View;
import android.widget.AdapterView;

import com.meltavex.mini.android.shortvideo.ModInterface;

class VideoPublisherTheme$7 implements AdapterView.OnItemClickListener {
    private VideoPublisherTheme theme;

    VideoPublisherTheme$7(VideoPublisherTheme videoPublisherTheme) {
        this.theme = videoPublisherTheme;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Position 2, the cancel entry, and any other index reach the default branch and do
        // nothing here.
        switch (position) {
            case 0:
                this.theme.openPreview();
                return;
            case 1:
                ModInterface.Loader.getModInterface().delProductTask(this.theme.taskId);
                this.theme.fragment.getHostActivity().finish();
                return;
            default:
                return;
        }
    }
}
