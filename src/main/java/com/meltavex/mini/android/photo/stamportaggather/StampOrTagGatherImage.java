/*
 * Holds one image's ids, times, size, like data and URL, and derives a thumbnail URL.
 */
package com.meltavex.mini.android.photo.stamportaggather;

import android.text.TextUtils;

import com.meltavex.mini.android.like.LikeDataImpl;

public class StampOrTagGatherImage
{
    private static final String THUMB_PATH_PREFIX = "/p/m2w300hq85lt_";
    long createTime;
    long photoId;
    long ownerId;
    public LikeDataImpl likeData;
    int mImageHeight;
    int mImageWidth;
    long updateTime;
    String imageUrl = null;
    
    public StampOrTagGatherImage() {
        this.likeData = new LikeDataImpl();
    }
    
    public final String getThumbnailUrl() {
        String string = "";
        if (!TextUtils.isEmpty((CharSequence)this.imageUrl)) {
            final int lastIndex = this.imageUrl.lastIndexOf(47);
            string = this.imageUrl.substring(0, lastIndex) + "/p/m2w300hq85lt_" + this.imageUrl.substring(lastIndex + 1, this.imageUrl.length());
        }
        return string;
    }
}
