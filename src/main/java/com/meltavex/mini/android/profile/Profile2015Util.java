/*
 * Static text helpers for profile screens. They pick a zodiac sign name from month and day,
 * shorten large counts into ten-thousand or hundred-million units, and truncate long strings with
 * an ellipsis. Private helpers compare two regions, school lists or province and city pairs and
 * return the shared value, or an empty string when nothing matches.
 */
package com.meltavex.mini.android.profile;

import android.text.TextUtils;

import com.meltavex.mini.android.profile.info.NewSchool;
import com.meltavex.mini.android.profile.info.NewSchoolInfo;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class Profile2015Util {
    private RegionInfo region;

    public Profile2015Util() {
        new RegionInfo();
    }

    /**
     * days holds each month's first day of the sign that starts in that month. A day before that
     * cut-off falls back to the previous month's sign. For example, month 3 day 25 gives i = 2 (25
     * is not below 21), and month 1 day 10 gives i = -1, which falls to titles[11]. A month
     * outside 1..12 also returns titles[11].
     */
    public static String zodiac(int month, int day) {
        int[] days = {20, 19, 21, 21, 21, 22, 23, 23, 23, 23, 22, 22};
        String[] titles = {"水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
        if (1 <= month && month <= 12) {
            int i = month - 1;
            if (day < days[month - 1]) {
                i = month - 2;
            }
            if (i >= 0) {
                return titles[i];
            }
        }
        return titles[11];
    }

    /**
     * Returns null when either input is empty. Otherwise it parses both with RegionInfo and
     * returns the first one's cityName when the regionIds are equal, or an empty string when they
     * differ.
     */
    private static String commonRegion(String region1, String region2) {
        if (TextUtils.isEmpty(region1) || TextUtils.isEmpty(region2)) {
            return null;
        }
        RegionInfo currentRegion = new RegionInfo();
        RegionInfo otherRegion = new RegionInfo();
        currentRegion.parseFromJson(region1);
        otherRegion.parseFromJson(region2);
        if (currentRegion.regionId == otherRegion.regionId) {
            return currentRegion.cityName;
        }
        return "";
    }

    /**
     * Returns the name of the first school in the first list, in list order, that matches an entry
     * of the second list by a non-zero id and an equal, non-empty name. Null infos, empty lists or
     * no match give an empty string.
     */
    private static String commonSchool(NewSchoolInfo schoolInfo, NewSchoolInfo otherInfo) {
        if (schoolInfo == null) {
            return "";
        }
        else if (otherInfo == null) {
            return "";
        }
        else {
            ArrayList<NewSchool> schoolSelf = schoolInfo.schools;
            ArrayList<NewSchool> schoolOther = otherInfo.schools;
            if (schoolSelf.size() <= 0) {
                return "";
            }
            else if (schoolOther.size() <= 0) {
                return "";
            }
            else {
                for (int i = 0; i < schoolSelf.size(); i++) {
                    for (int j = 0; j < schoolOther.size(); j++) {
                        if (schoolSelf.get(i).id != 0 && schoolSelf.get(i).id == schoolOther.get(j).id &&
                                !TextUtils.isEmpty(schoolSelf.get(i).schoolName) && schoolSelf.get(i).schoolName.equals(schoolOther.get(j).schoolName)) {
                            return schoolSelf.get(i).schoolName;
                        }
                    }
                }
                return "";
            }
        }
    }

    /**
     * Empty input gives an empty string; otherwise it returns the cityName that RegionInfo parses
     * from the string.
     */
    private static String extractRegion(String regionInfo) {
        if (TextUtils.isEmpty(regionInfo)) {
            return "";
        }
        RegionInfo currentRegion = new RegionInfo();
        currentRegion.parseFromJson(regionInfo);
        return currentRegion.cityName;
    }

    /**
     * Appends the 市 suffix for the four names in the set and the 省 suffix for every other value,
     * so "北京" becomes "北京市".
     */
    private static String toCityOrProvince(String region) {
        HashSet hashSet = new HashSet();
        hashSet.add("北京");
        hashSet.add("上海");
        hashSet.add("重庆");
        hashSet.add("天津");
        if (hashSet.contains(region)) {
            region = new StringBuilder().append(region).append("市").toString();
        } else {
            region = new StringBuilder().append(region).append("省").toString();
        }
        return region;
    }

    /**
     * Text longer than 18 characters keeps its first 18 characters followed by "..."; null, empty
     * or shorter text is returned unchanged.
     */
    public static String truncateTo18(String text) {
        if (!TextUtils.isEmpty(text) && text.length() > 18) {
            text = text.substring(0, 18) + "...";
        }
        return text;
    }

    /**
     * Values below 100000, negatives included, are returned as plain digits. Larger values are
     * divided by 10000 and formatted with at most one decimal, rounded down. For example, 123456
     * gives 12.3456 and "12.3万". From 100000000 upward the value is divided by 10000 again, so
     * 2147483647 gives 21.47 and "21.4亿".
     */
    public static String formatCount(int number) {
        String formatted = "";
        DecimalFormat formatter = new DecimalFormat("#.#");
        formatter.setRoundingMode(RoundingMode.DOWN);
        formatted = "" + number;
        if (number < 100000) {
            return formatted;
        }
        formatted = "";
        double tenThousands = number / 10000d;
        if (tenThousands > 1) {
            if (tenThousands < 10000) {
                return formatter.format(tenThousands) + "万";
            }
            return formatter.format(tenThousands / 10000) + "亿";
        }
        return formatted;
    }

    /**
     * Same rule as truncateTo18 but with a 10 character limit.
     */
    public static String truncateTo10(String word) {
        return !TextUtils.isEmpty(word) && word.length() > 10 ? word.substring(0, 10) + "..." : word;
    }

    /**
     * Empty provinces, different provinces or different non-empty cities give an empty string. If
     * either city is empty, the province alone is returned. Equal cities are returned as they are
     * when they already contain the province name; otherwise the suffixed province is prefixed, so
     * "浙江" and "杭州" give "浙江省杭州".
     */
    private static String commonCity(String province1, String city1, String province2, String city2) {
        if (TextUtils.isEmpty(province1) || TextUtils.isEmpty(province2)) {
            return "";
        }
        if (province1.equals(province2)) {
            if (TextUtils.isEmpty(city1)) {
                return province1;
            }
            if (TextUtils.isEmpty(city2)) {
                return province1;
            }
            if (!city1.equals(city2)) {
                return "";
            }
            if (city1.contains(province1)) {
                return city1;
            }
            return toCityOrProvince(province1) + city1;
        }
        return "";
    }
}
