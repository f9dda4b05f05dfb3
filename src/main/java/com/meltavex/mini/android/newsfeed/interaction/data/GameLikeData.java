/*
 * Plain data holder grouping an image URL, name, count, score, user id and badge flags, read and
 * written directly through fields.
 */
package com.meltavex.mini.android.newsfeed.interaction.data;

public class GameLikeData {
    public String imageUrl;
    public String name;
    private long fromUserId;
    private long toUserId;
    public int count;
    public int score;

    public long uid;
    public int badgeFlag;
    public int badgeType;
    public long starIconFlag;
    public int redHostFlag;
}
