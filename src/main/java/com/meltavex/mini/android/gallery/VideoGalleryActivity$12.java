/*
 * Watches touches on the grid so that a downward pull at the top reopens the video preview, and a
 * drag above the grid's top edge moves it. Nothing happens in galleryMode 2. Every path returns
 * false, so the grid still gets the event for its own scrolling and clicks.
 */
package com.meltavex.mini.android.gallery;

import android.view.MotionEvent;
import android.view.View;

class VideoGalleryActivity$12 implements View.OnTouchListener {
    private VideoGalleryActivity activity;

    VideoGalleryActivity$12(VideoGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (this.activity.galleryMode == 2) {
            return false;
        }
        switch (event.getAction()) {
            // ACTION_DOWN stores the start Y, which the release branch compares against.
            case 0:
                this.activity.touchDownY = event.getY();
                break;
            // On UP or CANCEL the drag is finished first. The preview then reopens only if the
            // grid has items, is scrolled exactly to its top, the finger ended below where it went
            // down, and no preview is showing.
            case 1:
            case 3:
                this.activity.lastTouchY = 0.0f;
                VideoGalleryActivity.onPreviewDragEnd(this.activity);
                if (this.activity.adapter.getCount() <= 0 || this.activity.gridView.getFirstVisiblePosition() != 0 || this.activity.gridView.getChildAt(0).getTop() != 0 || event.getY() <= this.activity.touchDownY || this.activity.isPreviewShown || this.activity.galleryMode == 2) {
                    return false;
                }
                VideoGalleryActivity.showPreview(this.activity, this.activity.previewPosition, true);
                return false;
            // A MOVE with negative Y means the finger is above the grid. lastTouchY starts from 0
            // as reset on release, so a finger 40 px above gives dlY = 0 - (-40) = 40.
            case 2:
                if (event.getY() < 0.0f) {
                    float currentY = event.getY();
                    float dlY = this.activity.lastTouchY - currentY;
                    if (this.activity.lastTouchY < currentY) {
                        this.activity.lastTouchY = event.getY();
                    } else {
                        this.activity.lastTouchY = 0.0f;
                    }
                    VideoGalleryActivity.dragPreview(this.activity, dlY);
                    return false;
                }
                break;
        }
        return false;
    }
}
