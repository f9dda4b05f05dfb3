/*
 * Holds the ad insert type codes, the display label for nine of them, and the conversion from a
 * short code to its full value.
 */
package com.meltavex.mini.android.newsfeed.insert;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class NewsfeedInsertType {
    private static int smallImageType = 34000000;
    private static int bigImageType = 34200000;
    private static final int typeUnit = 100000;
    private static int hotActivityType = 32100000;
    private static int gameType = 32300000;
    private static int brandBannerType = 34400000;
    private static int brandVideoType = 34600000;
    private static int valueAddedType = 34800000;
    private static int extraType = 55500000;
    private static int multiAllianceVideoType = 37200000;

    // 百度原生广告插入类型
    private static int baiduNativeType = 41100000;

    /**
     * Declared after the code fields, so static initialization has already set them when the map
     * is built; callers cannot modify the returned map.
     */
    public static final Map<Integer, String> categoryNames = buildCategoryNames();

    private static Map<Integer, String> buildCategoryNames() {
        Map map = new HashMap();
        map.put(hotActivityType, "热门活动");
        map.put(gameType, "游戏");
        map.put(smallImageType, "小图");
        map.put(bigImageType, "大图");
        map.put(brandBannerType, "品牌横插");
        map.put(brandVideoType, "品牌视频");
        map.put(valueAddedType, "增值");
        map.put(multiAllianceVideoType, "多盟视频");
        map.put(baiduNativeType, "百度原生");


        return Collections.unmodifiableMap(map);
    }

    /**
     * Multiplies by 100000, so 344 becomes 34400000, the brand banner code; any input above 21474
     * overflows int.
     */
    public static int toFullTypeCode(int type) {
        return type * 100000;
    }
}
