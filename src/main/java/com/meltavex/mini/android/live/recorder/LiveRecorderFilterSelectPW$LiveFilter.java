/*
 * Pairs a display name with its filter type; the adapter shows the name and compares the type.
 */
package com.meltavex.mini.android.live.recorder;

class LiveRecorderFilterSelectPW$LiveFilter {
    String mName;
    LiveRecorderFilterType filterType;

    LiveRecorderFilterSelectPW$LiveFilter(String name, LiveRecorderFilterType filterType) {
        this.mName = name;
        this.filterType = filterType;
    }
}
