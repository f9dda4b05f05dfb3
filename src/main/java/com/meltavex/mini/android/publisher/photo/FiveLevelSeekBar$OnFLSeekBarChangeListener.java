/*
 * Callbacks for drag start, each progress change, and the final snapped progress with its level.
 */
package com.meltavex.mini.android.publisher.photo;

public interface FiveLevelSeekBar$OnFLSeekBarChangeListener {

    void onStartTrackingTouch();

    void onProgressChanged(FiveLevelSeekBar seekBar, int progress, boolean fromUser);

    void onStopTrackingTouch(int progress, int level);
}
