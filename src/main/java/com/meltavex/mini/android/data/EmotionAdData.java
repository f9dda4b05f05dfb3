/*
 * Public-field holder for an emoticon ad: group, creative and emoticon ids, name, image URLs,
 * start and end times.
 */
package com.meltavex.mini.android.data;

/**
 * @Description 表情广告的客户端实体类。
 */
public class EmotionAdData {

    public long adgroup_id;

    public long creative_id;

    public long emoticon_id;

    public String emoticon_name;

    public String emoticon_url;

    public long end_time;

    public String icon_url;

    public long start_time;

}
