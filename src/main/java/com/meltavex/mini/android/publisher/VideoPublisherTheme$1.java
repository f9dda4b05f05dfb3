/*
 * Click handler that opens the cover-picking screen for the video being published. It copies the
 * theme's current directory, mode, filter type, frame count, reverse flag, cover position and
 * thumbnail path into the launch intent.
 */
package com.meltavex.mini.android.publisher;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.meltavex.mini.android.shortvideo.CoverActivity;

class VideoPublisherTheme$1 implements View.OnClickListener {
    private VideoPublisherTheme theme;

    VideoPublisherTheme$1(VideoPublisherTheme videoPublisherTheme) {
        this.theme = videoPublisherTheme;
    }

    @Override
    public void onClick(View view) {
        Activity activity = this.theme.fragment.getHostActivity();
        Intent intent = new Intent(activity, CoverActivity.class);
        intent.putExtra("inputDirectory", this.theme.inputDirectory);
        intent.putExtra("current_mode", this.theme.mode);
        intent.putExtra("short_vedio_filter_type", this.theme.filterType);
        intent.putExtra("frame_count", this.theme.frameCount);
        intent.putExtra("backward", this.theme.isBackward);
        intent.putExtra("cover_pos", this.theme.coverPos);
        intent.putExtra("short_vedio_thumb_path", this.theme.thumbPath);
        // Started for a result, so the chosen cover returns to the host activity's result callback
        // under this request code rather than to this listener.
        activity.startActivityForResult(intent, 6481);
    }
}
