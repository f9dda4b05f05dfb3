/*
 * Holds one queue list row: text, date, sub text, a count, a type code and a link url, title and
 * extra. Everything is set in the constructor and only read afterwards, since the setters are
 * private and no shown member calls them.
 */
package com.meltavex.mini.android.queue;

public class QueueItem {
    private String text;
    private String date;
    private String subText;
    private String linkUrl;
    private String linkTitle;
    private String linkExtra;
    private int type;
    private int count;
    private static int publishStatusesRes = 2131302099;
    private static int publishAlbumRes = 2131302087;
    private static int publishShareRes = 2131302105;
    private static int publishWidgetRes = 2131302101;
    private static int sendGiftRes = 2131302479;
    private static int resendRes = 2131302478;
    private static int giveUpRes = 2131302480;

    /**
     * Stores the arguments as given, with no null checks; count comes before type in the argument
     * order.
     */
    public QueueItem(String text, String date, String subText, int count,
            int type, String linkUrl, String linkTitle, String linkExtra) {
        this.text = text;
        this.date = date;
        this.subText = subText;
        this.count = count;
        this.type = type;
        this.linkUrl = linkUrl;
        this.linkTitle = linkTitle;
        this.linkExtra = linkExtra;
    }

    private void setSubText(String subText) {
        this.subText = subText;
    }

    private void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    private void setLinkTitle(String linkTitle) {
        this.linkTitle = linkTitle;
    }

    private void setCount(int count) {
        this.count = count;
    }

    private void setDate(String date) {
        this.date = date;
    }

    private void setText(String text) {
        this.text = text;
    }

    private void setType(int type) {
        this.type = type;
    }

    public final String getSubText() {
        return subText;
    }

    public final int getCount() {
        return count;
    }

    public final String getLinkUrl() {
        return linkUrl;
    }

    public final String getLinkTitle() {
        return linkTitle;
    }

    /**
     * linkExtra has no setter, so it keeps its constructor value.
     */
    public final String getLinkExtra() {
        return linkExtra;
    }

    public final String getDate() {
        return date;
    }

    public final String getText() {
        return text;
    }

    /**
     * The type code is returned as stored; its meaning is decided by callers.
     */
    public final int getType() {
        return type;
    }
}
