/*
 * Cancel listener for the publish confirmation dialog; dismissing it with back or an outside touch
 * clears the fragment's uploading flag so publishing can be retried.
 */
package com.meltavex.mini.android.publisher;

import android.content.DialogInterface;

class VideoPublisherTheme$3 implements DialogInterface.OnCancelListener {
    private VideoPublisherTheme theme;

    VideoPublisherTheme$3(VideoPublisherTheme videoPublisherTheme) {
        this.theme = videoPublisherTheme;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        this.theme.fragment.uploading.set(false);
    }
}
