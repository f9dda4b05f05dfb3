/*
 * Plain holder of one recommended blog entry, with its author's id, name and avatar.
 */
package com.meltavex.mini.android.newsfeed.insert.model;

public class RecBlog {
    public long blogId;
    public String description;
    public String title;
    public long userId;
    public String userName;
    public String avatarUrl;
}
