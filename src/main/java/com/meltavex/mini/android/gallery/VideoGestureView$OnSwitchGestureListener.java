package com.meltavex.mini.android.gallery;

/**
 * Gestures over a video preview: swipes in four directions, a single tap, vertical scrolling by a
 * distance, and the end of a gesture.
 */
public interface VideoGestureView$OnSwitchGestureListener {
    void onSwipeLeft();

    void onSwipeRight();

    void onSwipeUp();

    void onSwipeDown();

    void onSingleTap();

    void onGestureEnd();

    /** distance is how far the finger moved up since the last call (negative when down). */
    void onVerticalScroll(float distance);
}
