/*
 * Gesture listener on the preview video. The four swipe callbacks do nothing. A single tap is
 * passed on as a click on the video view. Vertical scrolls drag the preview only while it is
 * shown, and the end of a gesture finishes the drag.
 */
package com.meltavex.mini.android.gallery;

class VideoGalleryActivity$4 implements VideoGestureView$OnSwitchGestureListener {
    private VideoGalleryActivity activity;

    VideoGalleryActivity$4(VideoGalleryActivity videoGalleryActivity) {
        this.activity = videoGalleryActivity;
    }

    @Override
    public final void onSwipeLeft() {
    }

    @Override
    public final void onSwipeRight() {
    }

    @Override
    public final void onSwipeUp() {
    }

    @Override
    public final void onSwipeDown() {
    }

    @Override
    public final void onSingleTap() {
        // performClick sends the tap to whatever click listener is set on the video view.
        this.activity.videoView.performClick();
    }

    @Override
    public final void onGestureEnd() {
        VideoGalleryActivity.onPreviewDragEnd(this.activity);
    }

    @Override
    public final void onVerticalScroll(float f) {
        if (this.activity.isPreviewShown) {
            VideoGalleryActivity.dragPreview(this.activity, f);
        }
    }
}
