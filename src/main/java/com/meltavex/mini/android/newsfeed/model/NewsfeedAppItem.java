/*
 * Carries one app entry of the feed as public mutable fields with no logic; the booleans start
 * false and the numbers zero until a caller fills them.
 */
package com.meltavex.mini.android.newsfeed.model;

public class NewsfeedAppItem {
    public long appId;
    public String appName;
    public String packageName;
    public String downloadUrl;
    public String iconUrl;
    public String shortName;
    public String appDescription;
    public String appTitle;
    public long fileSize;
    public String appSummary;
    public String appSubtitle;
    public String appMd5;
    public String packageVersion;
    public String appVersion;
    public String appTag;
    public String category;

    public boolean flag;
    public boolean installed;

    public long updateTime;
}
