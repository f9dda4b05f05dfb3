/*
 * Plain value holder for one activity entry. Its start and end times are strings, and the numeric
 * activityId sits alongside the string id.
 */
package com.meltavex.mini.android.newsfeed.insert.model;

public class ActivityData {
    public String address;
    public String category;
    public String description;
    public String endTime;
    public String id;
    public String imageUrl;
    public String location;
    public String startTime;
    public String title;
    public long activityId;
}
