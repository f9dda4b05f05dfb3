package com.meltavex.mini.android.publisher.photo;

import com.meltavex.filter.gpuimage.FilterType;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The looks of the photo editor, in list order. FilterCategory starts its tabs at MUMU,
 * WIZARDOFOZ, LOMO, GALAXY, MOJITO and BRIGHT, so each category's filters follow its first one.
 */
public enum PhotoFilter {
    ORIGINAL("原图", FilterType.NORMAL, false),
    MUMU("木木", FilterType.MUMU, false),
    HDR("HDR", FilterType.HDR, false),
    SHARPEN("锐化", FilterType.SHARPEN, false),
    WIZARDOFOZ("美颜", FilterType.FACE, false),
    JUNO("朱诺", FilterType.JUNO, false),
    LOMO("LOMO", FilterType.LOMO, false),
    TIMEMACHINE("时光机", FilterType.TIMEMACHINE, false),
    COOLWARM("冷暖", FilterType.COOLWARM, false),
    GALAXY("星光", FilterType.STARLIGHT, false),
    DAWN("晨曦", FilterType.DAWN, false),
    CITYLIGHT("城市之光", FilterType.CITYLIGHT, false),
    FLEETINGTIME("流年", FilterType.FLEETINGTIME, false),
    MOJITO("莫吉托", FilterType.MOJITO, false),
    MAYPAIR("五月", FilterType.MAYPAIR, false),
    LARK("云雀", FilterType.LARK, false),
    BRIGHT("明亮", FilterType.BEAMGRADIENT, false),
    YEARS("岁月", FilterType.YEARS, false),
    BLACKWHITE("黑白", FilterType.BLACKWHITESTYLE, false),
    INKWELL("墨水", FilterType.INKWELL, false);

    public final String name;
    public final FilterType filterType;
    public final boolean isNew;

    PhotoFilter(String name, FilterType filterType, boolean isNew) {
        this.name = name;
        this.filterType = filterType;
        this.isNew = isNew;
    }

    /**
     * All looks in order; without the original when withOriginal is false.
     */
    public static List<PhotoFilter> getPhotoFilterList(boolean withOriginal) {
        List<PhotoFilter> list = new ArrayList<PhotoFilter>();
        for (PhotoFilter filter : values()) {
            if (filter != ORIGINAL || withOriginal) {
                list.add(filter);
            }
        }
        return list;
    }

    /**
     * Any look but the original.
     */
    public static PhotoFilter getRandomFilter() {
        PhotoFilter[] filters = values();
        return filters[1 + new Random().nextInt(filters.length - 1)];
    }
}
