package com.meltavex.mini.android.videochat.recorder;

/**
 * Picture filters of a flash chat recording. KSYFCFilterFactory builds the filter chain of each;
 * the name and the mark are shown when the user switches to it.
 */
public enum FCVideoFilterType {
    NONE("原图", "Original"),
    WARM("暖阳", "Warm"),
    TWILIGHT("暮光", "Twilight"),
    FORESTHILL("森林", "Forest Hill"),
    OLDPHOTO("旧照片", "Old Photo"),
    SIMPLEELEGANT("淡雅", "Simple Elegant");

    private final String filterName;
    private final String mark;

    FCVideoFilterType(String filterName, String mark) {
        this.filterName = filterName;
        this.mark = mark;
    }

    public final String getFilterName() {
        return filterName;
    }

    public final String getMark() {
        return mark;
    }
}
