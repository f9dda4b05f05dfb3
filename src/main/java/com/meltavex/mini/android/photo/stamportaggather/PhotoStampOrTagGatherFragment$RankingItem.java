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
    /** The owner's name and head image, and the size of the large photo. */
    String name;
    String headUrl;
    int imageWidth;
    int imageHeight;
    /**
     * Every item starts with its own fresh LikeDataImpl.
     */
    public LikeDataImpl likeData = new LikeDataImpl();

}
