/*
 * One notice segment, either an image url or a text run with colour and size.
 */
package com.meltavex.mini.android.live.giftShow;

public class LiveNoticeData$LiveNoticeDataListItem {
    public String color;
    public String pureContent;
    public int size;
    public int type;
    public String picUrl;
}
