package com.meltavex.mini.android.event;

public class EventCode {
    /**
     * Same value LiveComingViewManager passes to EventCenter as the code.
     */
    private static int defaultCode = 1000;
}
