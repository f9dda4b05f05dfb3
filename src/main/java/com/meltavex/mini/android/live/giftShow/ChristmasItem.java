/*
 * Plain holder for a subtitle and content string pair.
 */
package com.meltavex.mini.android.live.giftShow;

public class ChristmasItem {
    public String subTitle;
    public String content;

    public ChristmasItem() {
    }
}
