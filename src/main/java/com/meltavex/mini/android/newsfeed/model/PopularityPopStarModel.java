/*
 * A serializable holder for one entry of a popularity ranking: the voting user, the star, vote
 * counts, rank, flags and display URLs, with no logic.
 */
package com.meltavex.mini.android.newsfeed.model;

import java.io.Serializable;

public class PopularityPopStarModel implements Serializable{
    public long userId;
    public String nickName;
    public String avatarUrl;
    public boolean isOnline;
    public long starId;
    public String starName;
    public String starAvatarUrl;
    public long voteCount;
    public long totalVotes;
    public int rank;
    public int rankChange;
    public boolean isHot;
    public boolean isTop;
    public int score;
    public int level;
    public boolean isFollowed;
    public String tagline;
    public long fansCount;
    public boolean isVip;
    public int position;
    public String coverUrl;

    private static int levelNormal = 1;// 普通Normal
    private static int levelSilver = 2;// 银牌Silver
    private static int levelGold = 3;// 金牌Gold


}
