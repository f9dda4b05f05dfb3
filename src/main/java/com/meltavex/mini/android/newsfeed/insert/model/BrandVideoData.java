/*
 * Plain holder of a brand video's values, all kept as strings, including the duration.
 */
package com.meltavex.mini.android.newsfeed.insert.model;

public class BrandVideoData {
    public String actionUrl;
    public String videoId;
    public String adTag;
    public String coverUrl;
    public String playUrl;
    public String duration;
    public String description;
    public String title;
}
