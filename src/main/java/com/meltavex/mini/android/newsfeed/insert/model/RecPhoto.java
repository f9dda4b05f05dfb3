/*
 * Plain holder of one recommended photo with its album, author, counts and location. music holds
 * an attached AudioModel and is null unless set.
 */
package com.meltavex.mini.android.newsfeed.insert.model;

import com.meltavex.mini.android.music.ugc.model.AudioModel;

public class RecPhoto {
    public String title;
    public String tag;
    public String description;
    public long albumId;
    public long photoId;
    public long userId;
    public String thumbUrl;
    public String imageUrl;
    public long createTime;
    public long commentCount;
    public long likeCount;
    public String location;
    public String userName;
    public AudioModel music;
}
