package com.meltavex.mini.android.live.recorder.kit;

import java.util.HashMap;

/**
 * Load state for props; success starts false and tells whether the last load took effect.
 */
public class PropLoadData {
    public boolean success = false;
    private int version;
    private HashMap<String,Long> timestamps;
    public PropLoadData() {
        new HashMap<String,Long>();
    }
}
