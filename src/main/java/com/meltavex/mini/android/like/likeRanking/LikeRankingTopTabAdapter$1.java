/*
 * Declares an empty package-private class whose only member is a no-argument constructor.
 */
package com.meltavex.mini.android.like.likeRanking;

class LikeRankingTopTabAdapter$1 {
    LikeRankingTopTabAdapter$1() {
    }
}
