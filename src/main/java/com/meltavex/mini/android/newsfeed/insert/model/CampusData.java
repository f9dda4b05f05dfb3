/*
 * Plain holder of a campus entry; its time fields are numeric longs rather than strings.
 */
package com.meltavex.mini.android.newsfeed.insert.model;

public class CampusData {
    public long createTime;
    public String description;
    public long endTime;
    public String coverUrl;
    public long memberCount;
    public long startTime;
    public String schoolName;
    public String title;
    public long id;
}
