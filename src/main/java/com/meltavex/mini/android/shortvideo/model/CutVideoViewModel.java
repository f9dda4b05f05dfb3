/*
 * A BaseViewModel with private readers for the cut-video save path and for double options; a
 * missing double key reads as 0.0.
 */
package com.meltavex.mini.android.shortvideo.model;

import android.os.Bundle;

import com.meltavex.mini.android.shortvideo.ModInterface;

public class CutVideoViewModel extends BaseViewModel {
    public CutVideoViewModel(Bundle bundle, ModInterface.Trigger trigger) {
        super(bundle, trigger);
    }

    private String getCutVideoSavePath() {
        return this.bundle.getString("cut_video_save_to");
    }

    private double getDouble(String key) {
        return this.bundle.getDouble(key);
    }
}
