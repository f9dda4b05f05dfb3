/*
 * Publish-button handler: it hides the keyboard, ignores the click while the fragment's uploading
 * flag is set, reads the entered description, sets the flag, and hands the theme's publish fields
 * to showPublishConfirm.
 */
package com.meltavex.mini.android.publisher;

import android.view.View;

class VideoPublisherTheme$2 implements View.OnClickListener {
    private VideoPublisherTheme theme;

    VideoPublisherTheme$2(VideoPublisherTheme videoPublisherTheme) {
        this.theme = videoPublisherTheme;
    }

    @Override
    public void onClick(View view) {
        this.theme.fragment.hideKeyboard();
        // The uploading flag blocks a second publish while one is pending; the dialog's cancel
        // paths clear it again.
        if (this.theme.fragment.uploading.get()) {
            return;
        }
        this.theme.desc = this.theme.fragment.getContent(false, true, true);
        // A null description aborts before the flag is set, so the user can press publish again.
        if (this.theme.desc == null) {
            return;
        }
        this.theme.fragment.uploading.set(true);
        int index = this.theme.fragment.getPrivacyValue();
        new StringBuilder("ispublic的状态").append(this.theme.isPublic);
        this.theme.showPublishConfirm(this.theme.fromVideoStep, this.theme.tags, this.theme.title, this.theme.desc, this.theme.isOrigin, index, this.theme.videoPath, this.theme.fragment.extraJson, this.theme.thumbPath);
    }
}
