package com.meltavex.mini.android.live.recorder.kit;

import java.util.HashMap;

/**
 * Load state for props; loaded starts false.
 */
public class PropLoadData {
    public boolean loaded = false;
    private int version;
    private HashMap<String,Long> timestamps;
    public PropLoadData() {
        new HashMap<String,Long>();
    }
}
