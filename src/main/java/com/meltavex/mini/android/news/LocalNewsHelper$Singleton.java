/*
 * Holds the shared LocalNewsHelper, which is built when getInstance first reads INSTANCE.
 */
package com.meltavex.mini.android.news;

class LocalNewsHelper$Singleton 
{
    public static final LocalNewsHelper INSTANCE;
    
    static {
        INSTANCE = new LocalNewsHelper();
    }
    
    private LocalNewsHelper$Singleton() {
    }
}
