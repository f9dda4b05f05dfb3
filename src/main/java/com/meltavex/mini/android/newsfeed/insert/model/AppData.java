/*
 * Plain holder of an app's metadata. installed defaults to false and launchUrl to empty, so unset
 * entries read as not installed.
 */
package com.meltavex.mini.android.newsfeed.insert.model;

public class AppData {
    public String appId;
    public String appName;
    public String downloadUrl;
    public String fileSize;
    public String iconUrl;
    public String version;
    public long sizeBytes;

    public String md5;
    public boolean installed = false;
    public String launchUrl = "";
}
