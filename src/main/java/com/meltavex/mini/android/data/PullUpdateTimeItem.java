/*
 * Holds a title, a type and a long update time.
 */
package com.meltavex.mini.android.data;

public class PullUpdateTimeItem {

    private String title;
    private long updateTime;
    private String type;

}
