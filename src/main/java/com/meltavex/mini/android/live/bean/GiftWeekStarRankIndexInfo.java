/*
 * Holds a weekly-star index and rank as private fields, with no accessors.
 */
package com.meltavex.mini.android.live.bean;

public class GiftWeekStarRankIndexInfo {

    private int starIndex;
    private int rank;   // 周星排名
}
