package com.meltavex.mini.android.event;

public class EventCode {
    /**
     * Same value EventCenter's public constructor always assigns as the code.
     */
    private static int defaultCode = 1000;
}
