/*
 * Holds the single ProcessLbsGroupNewsDataHelper, created once when this holder class is first
 * used.
 */
package com.meltavex.mini.android.news;

class ProcessLbsGroupNewsDataHelper$Singleton {
    public static final ProcessLbsGroupNewsDataHelper instance = new ProcessLbsGroupNewsDataHelper();

    private ProcessLbsGroupNewsDataHelper$Singleton() {
    }
}
