package com.meltavex.mini.android.news;

public class NotificationInfo {
    private NewsItem newsItem;
    private int mType;
    private long mSourceId;

    /**
     * 获取新鲜事对象
     * 
     * @return
     */
    public final NewsItem getNewsItem() {
        return newsItem;
    }

    /**
     * 构造notification对应的newsItem
     * 
     * @param newsItem
     */
    public NotificationInfo(NewsItem newsItem) {
        this.newsItem = newsItem;
    }
}
