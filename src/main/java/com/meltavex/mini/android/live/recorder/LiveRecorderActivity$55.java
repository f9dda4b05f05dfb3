/*
 * Keeps the beauty button's selected state in step with the chosen filter, then passes that filter
 * to the recorder.
 */
package com.meltavex.mini.android.live.recorder;

class LiveRecorderActivity$55 implements LiveRecorderFilterSelectPW$OnLiveFilterSelectListener {
    private LiveRecorderActivity activity;

    LiveRecorderActivity$55(LiveRecorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFilterSelected(LiveRecorderFilterType liveRecorderFilterType) {
        switch (liveRecorderFilterType) {
            // Only NONE clears the selection; any other constant lights the button.
            case NONE:
                this.activity.beautyButton.setSelected(false);
                break;
            default:
                this.activity.beautyButton.setSelected(true);
                break;
        }
        // The filter is applied after the button update, whichever branch ran.
        this.activity.liveRecorder.setFilter2(liveRecorderFilterType);
    }
}
