/*
 * Holds one filter list entry: its display name plus the resource ids the adapter uses for the
 * cover background, the indicator background and the icon.
 */
package com.meltavex.mini.android.live.recorder.beautyFilter;

/**
 * 直播滤镜功能相关对象类
 */
public class FilterData {

    String filterName;
    int backgroundRes;
    int indicatorRes;
    int iconRes;
    private String key;

    public FilterData(String name, String key, int resId1, int resId2, int resId3) {
        this.filterName = name;
        this.backgroundRes = resId1;
        this.indicatorRes = resId2;
        this.iconRes = resId3;
    }
}
