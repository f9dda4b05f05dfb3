/*
 * Three static int mode values: modeHot defaults to 0, ALL is 1 and modeNew is 2.
 */
package com.meltavex.mini.android.photo.stamportaggather;

class PhotoStampOrTagGatherFragment$FilterMode {
    private static int ALL = 1;
    private static int modeHot;
    private static int modeNew = 2;
    private PhotoStampOrTagGatherFragment fragment;

    private PhotoStampOrTagGatherFragment$FilterMode(PhotoStampOrTagGatherFragment photoStampOrTagGatherFragment) {
    }
}
