/*
 * Reads the preview height and width from the Bundle passed to BaseViewModel, falling back to 480
 * and 640 when the keys are absent.
 */
package com.meltavex.mini.android.shortvideo.model;

import android.os.Bundle;

import com.meltavex.mini.android.shortvideo.ModInterface.Trigger;

public class RecorderViewModel extends BaseViewModel {

    public RecorderViewModel(Bundle bundle, Trigger mTrigger) {
        super(bundle, mTrigger);
    }

    /**
     * 录像Height
     *
     * @return the previewHeight
     */
    public final int getPreviewHeight() {
        return bundle.getInt("PreviewHeight", 480);
    }

    /**
     * 录像Width
     *
     * @return the previewWidth
     */
    public final int getPreviewWidth() {
        return bundle.getInt("PreviewWidth", 640);
    }
}
