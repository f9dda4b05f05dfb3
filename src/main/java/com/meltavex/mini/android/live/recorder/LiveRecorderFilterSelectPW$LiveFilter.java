package com.meltavex.mini.android.live.recorder;

/**
 * Pairs a display name with the filter type it selects.
 */
class LiveRecorderFilterSelectPW$LiveFilter {
    String mName;
    LiveRecorderFilterType filterType;

    LiveRecorderFilterSelectPW$LiveFilter(String name, LiveRecorderFilterType liveRecorderFilterType) {
        this.mName = name;
        this.filterType = liveRecorderFilterType;
    }
}
