/*
 * One segment of a notice line: its kind, text, styling, optional user id and picture URL.
 */
package com.meltavex.mini.android.live.giftShow;

public class LiveCommentNoticeData$LiveCommentNoticeDataListItem {
    public String textColor;
    public String pureContent;
    public long userId;
    public int fontSize;
    public String picUrl;
    public int type;
}
