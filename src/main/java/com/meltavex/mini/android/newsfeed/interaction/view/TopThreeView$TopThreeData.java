/*
 * Plain holder for one ranked user's data: id, name, avatar URL, consume level and a count.
 */
package com.meltavex.mini.android.newsfeed.interaction.view;

import com.meltavex.mini.android.userinfomodel.ConsumeLevelModel;

/**
 * 数据封装类，服务于TopThreeView
 */
public class TopThreeView$TopThreeData {
    public long uid;
    public String name;
    public String avatarUrl;
    public ConsumeLevelModel consumeLevel = new ConsumeLevelModel();
    public int count;
}
