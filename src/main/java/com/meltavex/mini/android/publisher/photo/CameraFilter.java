package com.meltavex.mini.android.publisher.photo;

import com.meltavex.filter.gpuimage.FilterType;

import java.util.ArrayList;
import java.util.List;

/**
 * The live looks of the camera screen; they run on the preview, so only the ones that the new
 * GPU pipeline draws in one pass are offered.
 */
public enum CameraFilter {
    ORIGINAL("原图", FilterType.NORMAL),
    MUMU("木木", FilterType.MUMU),
    FACE("美颜", FilterType.FACE),
    LOMO("LOMO", FilterType.LOMO),
    MOJITO("莫吉托", FilterType.MOJITO),
    TIMEMACHINE("时光机", FilterType.TIMEMACHINE),
    BLACKWHITE("黑白", FilterType.BLACKWHITESTYLE);

    public final String name;
    public final FilterType filterType;

    CameraFilter(String name, FilterType filterType) {
        this.name = name;
        this.filterType = filterType;
    }

    public static List<CameraFilter> getCameraFilterList(boolean withOriginal) {
        List<CameraFilter> list = new ArrayList<CameraFilter>();
        for (CameraFilter filter : values()) {
            if (filter != ORIGINAL || withOriginal) {
                list.add(filter);
            }
        }
        return list;
    }
}
