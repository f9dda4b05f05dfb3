/*
 * Plain holder of ad fields with no logic; its time fields are strings, and nothing here parses or
 * validates them.
 */
package com.meltavex.mini.android.profile.model;

public class ProfileAdInfo {
    public String adDesc;
    public String adName;
    public String beginTime;
    public boolean clickable;
    public String endTime;
    public String id;
    public String imageUrl;
    public boolean isNew;
    public String jumpUrl;
    public String linkUrl;
    public String showTime;
    public String subtitle;
    public String title;
    public String type;
}
