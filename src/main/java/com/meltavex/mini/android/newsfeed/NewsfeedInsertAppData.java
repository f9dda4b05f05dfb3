/*
 * Plain holder for the data of an app item: id, name, icon, title, content, action URL and
 * timestamp. Each value is written by a setter and read back unchanged by the matching getter,
 * with no validation. Until set, the strings are null and the timestamp is 0.
 */
package com.meltavex.mini.android.newsfeed;

/**
 * 应用feedbody
 * 
 */

public class NewsfeedInsertAppData {
    /**
     * 应用id
     */
    private String appId;

    /**
     * 应用名字
     */
    private String appName;

    /**
     * 应用图标
     */
    private String appIcon;

    /**
     * 标题
     */
    private String title;

    /**
     * 内容
     */
    private String content;

    /**
     * Target URL of the item; it has no Javadoc of its own, and it stays null until setActionUrl
     * is called.
     */
    private String actionUrl;

    /**
     * 时间
     */
    private long timestamp;

    public final void setTimestamp(long value) {
        this.timestamp = value;
    }

    public final void setTitle(String value) {
        this.title = value;
    }

    public final void setContent(String value) {
        this.content = value;
    }

    public final void setActionUrl(String value) {
        this.actionUrl = value;
    }

    public final void setAppId(String value) {
        this.appId = value;
    }

    public final void setAppName(String value) {
        this.appName = value;
    }

    public final void setAppIcon(String value) {
        this.appIcon = value;
    }

    public final String getAppId() {
        return appId;
    }

    public final String getAppName() {
        return appName;
    }

    public final String getAppIcon() {
        return appIcon;
    }

    public final String getTitle() {
        return title;
    }

    public final String getContent() {
        return content;
    }

    public final String getActionUrl() {
        return actionUrl;
    }

    public final long getTimestamp() {
        return timestamp;
    }
}
