package com.meltavex.mini.android.newsfeed.item;

/**
 * One chart (sticker or tag) topic attached to a feed photo: its normal_id, name and type as the
 * server sends them.
 */
public class ChartTopicItem {
    public int id;
    public String name;
    public int type;
}
