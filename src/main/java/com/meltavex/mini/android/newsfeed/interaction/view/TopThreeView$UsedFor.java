/*
 * Declares two private static int style codes with the values 0 and 1.
 */
package com.meltavex.mini.android.newsfeed.interaction.view;

public class TopThreeView$UsedFor {
    private static int DETAIL_DISPLAY_STYLE;
    private static int NEWS_LIST_DISPLAY_STYLE = 1;
}
