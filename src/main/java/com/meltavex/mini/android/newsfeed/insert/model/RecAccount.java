/*
 * Plain holder of one recommended account, tied to a blog through blogId and to a user through
 * userId.
 */
package com.meltavex.mini.android.newsfeed.insert.model;

public class RecAccount {
    public String description;
    public long blogId;
    public long fansCount;
    public String title;
    public long userId;
    public String userName;
    public String avatarUrl;
}
