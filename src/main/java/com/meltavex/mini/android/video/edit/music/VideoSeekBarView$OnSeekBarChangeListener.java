/*
 * Callback the seek bar fires with the new thumb position, in pixels, when a touch is released.
 */
package com.meltavex.mini.android.video.edit.music;

public interface VideoSeekBarView$OnSeekBarChangeListener {
    void onProgressChanged(int progress);
}
