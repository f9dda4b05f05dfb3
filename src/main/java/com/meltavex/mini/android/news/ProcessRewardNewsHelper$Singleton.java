/*
 * Holds the one shared ProcessRewardNewsHelper, built on first use.
 */
package com.meltavex.mini.android.news;

class ProcessRewardNewsHelper$Singleton {
    public static final ProcessRewardNewsHelper INSTANCE = new ProcessRewardNewsHelper();

    private ProcessRewardNewsHelper$Singleton() {}
}
