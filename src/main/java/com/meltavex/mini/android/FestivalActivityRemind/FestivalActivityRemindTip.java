/*
 * Plain data for one festival promotion: id, display window, image and link URLs, and a shown
 * flag.
 */
package com.meltavex.mini.android.FestivalActivityRemind;

public class FestivalActivityRemindTip {
    public int id;
    public long startTime;
    public long endTime;
    public String picUrl;
    /** 跳转链接 */
    public String actUrl;
    public boolean shown;
}
