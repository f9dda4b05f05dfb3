/*
 * Holds only the activity reference and stores no position, so nothing about the current photo is
 * captured when the listener is created.
 */
package com.meltavex.mini.android.photo;

import com.meltavex.mini.android.miniPublisher.MiniPublisherMode;

/**
 * Passes the go-to-comment event to openComment.
 */
class RenrenPhotoActivity$35 implements MiniPublisherMode.onGotoCommentListener {
    private RenrenPhotoActivity activity;

    RenrenPhotoActivity$35(RenrenPhotoActivity renrenPhotoActivity) {
        this.activity = renrenPhotoActivity;
    }

    @Override
    public final void onGotoComment() {
        this.activity.openComment();
    }
}
