package com.meltavex.mini.android.newsfeed.interaction.data;

/**
 * Holds one game like record: users, counts, score and image.
 */
public class GameLikeData {
    private String imageUrl;
    private String name;
    private long fromUserId;
    private long toUserId;
    private int count;
    private int score;

    private long uid;
}
