package com.meltavex.mini.android.live.recorder;

/**
 * Pairs a display name with the filter type it selects.
 */
class LiveRecorderFilterSelectPW$LiveFilter {
    String mName;
    LiveRecorderFilterType filterType;

    LiveRecorderFilterSelectPW$LiveFilter(String str, LiveRecorderFilterType liveRecorderFilterType) {
        this.mName = str;
        this.filterType = liveRecorderFilterType;
    }
}
