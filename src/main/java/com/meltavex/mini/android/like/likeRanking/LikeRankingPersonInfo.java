/*
 * Plain data for one ranked person, read by the list adapter to fill a row; relationStatus starts
 * as NO_WATCH, and a relationship of 0 hides the follow button.
 */
package com.meltavex.mini.android.like.likeRanking;

import com.meltavex.mini.android.relation.RelationStatus;

public class LikeRankingPersonInfo
{
    public String authDescription;
    public String avatarUrl;
    public long id;
    public String name;
    public String secondaryDescription;
    public int rank;
    public long likeCount;
    public boolean isVerified;
    public boolean isVip;
    public boolean isSpecial;
    public RelationStatus relationStatus = RelationStatus.NO_WATCH;
    public int relationship;
    public long lastUpdateTime;
}
