/*
 * Filter supplier for the gift animation manager. It does not build a filter of its own, and
 * instead returns whatever the activity's beautyView reports as its Faceunity filter.
 */
package com.meltavex.mini.android.live.recorder;

import com.meltavex.mini.android.live.giftanim.DynamicAnimManager$IFilter;
import com.meltavex.mini.android.live.recorder.kit.ImgFaceunityFilter;

class LiveRecorderActivity$11 implements DynamicAnimManager$IFilter {
    LiveRecorderActivity activity;

    LiveRecorderActivity$11(LiveRecorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final ImgFaceunityFilter createFilter() {
        return this.activity.beautyView.getFaceunityFilter();
    }
}
