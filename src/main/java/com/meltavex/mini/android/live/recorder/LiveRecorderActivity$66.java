/*
 * Reacts to a filter chosen in the filter popup. The beauty button is shown as selected for every
 * filter type except NONE. The chosen type is passed to the recorder through setFilter2.
 */
package com.meltavex.mini.android.live.recorder;

import android.view.View;

class LiveRecorderActivity$66 implements LiveRecorderFilterSelectPW$OnLiveFilterSelectListener {
    private LiveRecorderActivity activity;

    LiveRecorderActivity$66(LiveRecorderActivity activity) {
        this.activity = activity;
    }

    @Override // com.meltavex.mini.android.live.recorder.LiveRecorderFilterSelectPW$OnLiveFilterSelectListener
    public final void onFilterSelected(LiveRecorderFilterType liveRecorderFilterType) {
        View view;
        boolean selected;
        // Both branches pick the same view and differ only in the selected state; for example,
        // NONE gives false and any other type gives true.
        switch (liveRecorderFilterType) {
            case NONE:
                view = this.activity.beautyButton;
                selected = false;
                break;
            default:
                view = this.activity.beautyButton;
                selected = true;
                break;
        }
        view.setSelected(selected);
        this.activity.liveRecorder.setFilter2(liveRecorderFilterType);
    }
}
