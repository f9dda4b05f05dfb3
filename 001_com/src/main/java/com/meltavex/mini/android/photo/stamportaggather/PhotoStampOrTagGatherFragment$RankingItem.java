package com.meltavex.mini.android.photo.stamportaggather;

import com.meltavex.mini.android.like.LikeDataImpl;

/**
 * 排行列表条目数据
 * 
 *
 */
public class PhotoStampOrTagGatherFragment$RankingItem {
    String userName;
    String sharePhotoId;
    String imageUrl;
    long sourceId;
    int likeCount;
    int commentCount;
    int shareCount;
    boolean isLiked;
    int ownerId;
    int position;
    int rank;
    /**
     * Every item starts with its own fresh LikeDataImpl.
     */
    public LikeDataImpl likeData = new LikeDataImpl();

}
