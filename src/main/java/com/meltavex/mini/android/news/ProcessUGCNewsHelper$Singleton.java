/*
 * Holds the one shared ProcessUGCNewsHelper, built on first use.
 */
package com.meltavex.mini.android.news;

class ProcessUGCNewsHelper$Singleton {
    public static final ProcessUGCNewsHelper INSTANCE = new ProcessUGCNewsHelper();

    private ProcessUGCNewsHelper$Singleton() {}
}
