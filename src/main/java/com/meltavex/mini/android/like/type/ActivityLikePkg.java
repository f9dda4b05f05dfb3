/*
 * Plain data holder for one activity like package, with its icon and image urls, link, category,
 * type, an active window in startTime and endTime in milliseconds, count, priority and an enabled
 * flag.
 */
package com.meltavex.mini.android.like.type;

/**
 * 活动赞Pkg
 */

public class ActivityLikePkg {
    public int id;
    public String name;
    public String iconUrl;
    public String imageUrl;
    public int category;
    public int type;
    public String linkUrl;
    public long startTime;
    public long endTime;
    public String description;
    public long updateTime;
    // 数量
    public int num;
    // 优先级
    public int priority;
    // 是否可用
    public boolean enabled;
}
