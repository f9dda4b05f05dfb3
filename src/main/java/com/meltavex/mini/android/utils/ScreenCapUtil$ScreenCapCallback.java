/*
 * Callback for capture outcomes: a capture already running, the image saved, or the save failed.
 */
package com.meltavex.mini.android.utils;

public interface ScreenCapUtil$ScreenCapCallback {
    void onAlreadyCapturing();

    void onSuccess();

    void onFailure();
}
