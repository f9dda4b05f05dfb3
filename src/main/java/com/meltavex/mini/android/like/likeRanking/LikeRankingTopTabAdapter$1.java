package com.meltavex.mini.android.like.likeRanking;

/* synthetic */ class LikeRankingTopTabAdapter$1 {
    /**
     * Has no fields or behaviour; it exists only as a type.
     */
    LikeRankingTopTabAdapter$1() {
    }
}
