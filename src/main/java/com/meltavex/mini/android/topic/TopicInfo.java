/*
 * Plain data holder for a topic: id, name, description, icon and share URLs, creator name,
 * creation time as a string, participant count and a link URL.
 */
package com.meltavex.mini.android.topic;

public class TopicInfo {

    /**
     * 话题ID
     */
    public long mId;

    /**
     * 话题名称
     */
    public String mName;

    /**
     * 话题描述
     */
    public String mDescription;

    /**
     * 话题图标的url
     */
    public String picUrl;

    /**
     * 话题分享页面的url
     */
    public String shareUrl;

    /**
     * 此话题的创建者姓名
     */
    public String ownerName;

    /**
     * 创建时间
     */
    public String createTime;

    /**
     * 有多少人参与了这个话题
     */
    public long participantCount;

    public String linkUrl;
}
