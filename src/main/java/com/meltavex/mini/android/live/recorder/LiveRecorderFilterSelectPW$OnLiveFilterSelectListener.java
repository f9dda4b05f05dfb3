/*
 * Receives the newly chosen filter type when the popup's selection changes.
 */
package com.meltavex.mini.android.live.recorder;

public interface LiveRecorderFilterSelectPW$OnLiveFilterSelectListener {
    void onFilterSelected(LiveRecorderFilterType liveRecorderFilterType);
}
