/*
 * Callback type that ImageController holds through a weak reference, for notice that the automatic
 * image mode has changed.
 */
package com.meltavex.mini.android.img;

public interface ImageController$ModeAutoChangeListener {
    void onModeAutoChange();
}
