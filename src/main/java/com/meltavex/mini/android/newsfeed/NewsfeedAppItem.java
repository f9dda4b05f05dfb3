/*
 * Holds the details of one app shown in the feed: identifiers, names, links, descriptive text,
 * download count and an installed flag. Each field has a plain setter and getter with no
 * validation, conversion or defaulting, so a getter returns exactly what the matching setter last
 * stored. The class has no behaviour beyond that storage.
 */
package com.meltavex.mini.android.newsfeed;

/**
 * Fields start at Java defaults until a setter runs: null for every String, 0 for appId,
 * installTime and downloadCount, and false for installed.
 */
public class NewsfeedAppItem {
    /**
     * 包名?
     */
    private String packageName;

    /**
     * appid
     */
    private long appId;

    /**
     * app名称
     */
    private String appName;

    /**
     * 安装时间
     */
    private long installTime;

    /**
     * 图标url
     */
    private String iconUrl;

    /**
     * 下载url
     */
    private String downloadUrl;

    /**
     * 说明信息
     */
    private String description;

    /**
     * 分类
     */
    private String category;

    /**
     * 版本号
     */
    private String version;

    /**
     * 开发者
     */
    private String developer;

    /**
     * 截屏url
     */
    private String screenshot;

    /**
     * 分数rate
     */
    private String rating;

    /**
     * 简述
     */
    private String summary;

    /**
     * 下载次数
     */
    private long downloadCount;

    /**
     * 标签
     */
    private String tag;

    /**
     * 是否安装
     */
    private boolean installed;

    /**
     * Accepts any long, including 0 or negative values, and 0 is also what getAppId returns before
     * any call.
     */
    public final void setAppId(long appId) {
        this.appId = appId;
    }

    public final void setInstallTime(long installTime) {
        this.installTime = installTime;
    }

    public final void setDownloadCount(long downloadCount) {
        this.downloadCount = downloadCount;
    }

    /**
     * Only records the flag; nothing in this class checks the device, so it reflects whatever the
     * caller last set.
     */
    public final void setInstalled(boolean installed) {
        this.installed = installed;
    }

    public final void setAppName(String appName) {
        this.appName = appName;
    }

    public final void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public final void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setCategory(String category) {
        this.category = category;
    }

    public final void setVersion(String version) {
        this.version = version;
    }

    public final void setDeveloper(String developer) {
        this.developer = developer;
    }

    public final void setScreenshot(String screenshot) {
        this.screenshot = screenshot;
    }

    /**
     * Stored as text like the other String fields, and nothing here parses it or checks its range.
     */
    public final void setRating(String rating) {
        this.rating = rating;
    }

    public final void setSummary(String summary) {
        this.summary = summary;
    }

    public final void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Accepts null or an empty string unchanged, like every setter here.
     */
    public final void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public final String getPackageName() {
        return packageName;
    }

    public final long getAppId() {
        return appId;
    }

    public final String getAppName() {
        return appName;
    }

    public final long getInstallTime() {
        return installTime;
    }

    public final String getIconUrl() {
        return iconUrl;
    }

    public final String getDownloadUrl() {
        return downloadUrl;
    }

    public final String getDescription() {
        return description;
    }

    public final String getCategory() {
        return category;
    }

    public final String getVersion() {
        return version;
    }

    public final String getDeveloper() {
        return developer;
    }

    public final String getScreenshot() {
        return screenshot;
    }

    public final String getRating() {
        return rating;
    }

    public final String getSummary() {
        return summary;
    }

    public final long getDownloadCount() {
        return downloadCount;
    }

    public final String getTag() {
        return tag;
    }

    public final boolean isInstalled() {
        return installed;
    }
}
