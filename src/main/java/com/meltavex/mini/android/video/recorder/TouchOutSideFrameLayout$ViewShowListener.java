/*
 * Callback pair that a layout notifies when its content should be dismissed or shown.
 */
package com.meltavex.mini.android.video.recorder;

public interface TouchOutSideFrameLayout$ViewShowListener {
    void dismiss();
    void show();
}
