package com.meltavex.mini.android.loginfree.register;

import com.meltavex.mini.android.lbs.BaseLocationImpl;

/**
 * Holds the background loaders and the location source in one instance. The fields are
 * package-private and stay null until something in this package sets them.
 */
public enum BackgroundThreads {
    INSTANCE;

    ContactLoader contactLoader;
    LocationLoader locationLoader;
    BaseLocationImpl locationImpl;
}
