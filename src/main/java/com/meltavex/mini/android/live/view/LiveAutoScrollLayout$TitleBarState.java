/*
 * Codes for title bar states, matching the raw 0, 1 and 2 that LiveAutoScrollLayout stores and
 * switches on.
 */
package com.meltavex.mini.android.live.view;

interface LiveAutoScrollLayout$TitleBarState {
    public static final int IDLE = 0;
    public static final int HIDDEN = 1;
    public static final int SHOWN = 2;
}
