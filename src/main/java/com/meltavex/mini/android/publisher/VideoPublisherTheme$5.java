/*
 * Handler for the confirm dialog's cancel button; it only clears the uploading flag, leaving the
 * publisher open for another attempt.
 */
package com.meltavex.mini.android.publisher;

import android.view.View;

class VideoPublisherTheme$5 implements View.OnClickListener {
    private VideoPublisherTheme theme;

    VideoPublisherTheme$5(VideoPublisherTheme videoPublisherTheme) {
        this.theme = videoPublisherTheme;
    }

    @Override
    public void onClick(View view) {
        this.theme.fragment.uploading.set(false);
    }
}
