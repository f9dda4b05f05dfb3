/*
 * Receives one callback for each swipe direction detected by PhotoSwitchGestureView.
 */
package com.meltavex.mini.android.publisher.photo;

public interface PhotoSwitchGestureView$OnSwitchGestureListener {
    void onSwipeUp();
    void onSwipeDown();
    void onSwipeLeft();
    void onSwipeRight();
}
