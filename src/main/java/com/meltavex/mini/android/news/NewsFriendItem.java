/*
 * Data holder for one row of a friend-news list, read and set through accessors: type, user, news
 * id, text fields, and follow and selection flags. position and relationStatus are public and set
 * directly. Two items are equal when both newsId and userId are equal, and hashCode combines the
 * same two values. Both ids must therefore be set before an item is compared, hashed, or asked for
 * getNewsId.
 */
package com.meltavex.mini.android.news;

import com.meltavex.mini.android.relation.RelationStatus;

public class NewsFriendItem {
    private static String MAYBE_KNOWN_TITLE;
    /**
     * The type codes are TYPE_UNKNOWN 0, TYPE_NEW_FRIEND 1, TYPE_MAYBE_KNOWN 2 and TYPE_SECTION 3.
     * The first and last get their values in the static block.
     */
    private static int TYPE_MAYBE_KNOWN = 2;
    private static int TYPE_NEW_FRIEND = 1;
    private static int TYPE_SECTION;
    private static int TYPE_UNKNOWN;
    private static String NEW_FRIENDS_TITLE = "\u65b0\u7684\u670b\u53cb";
    private String TAG;
    public int position;
    public RelationStatus relationStatus;
    private String content;
    private String desc;
    private String headUrl;
    private boolean followed;
    private Long newsId;
    private boolean selected;
    private String subtitle;
    private Long userId;
    private Long sourceId;
    private int mViewType;
    private int mode;
    private long time;
    private String title;
    private int type;
    private String userName;
    private String vipInfo;
    
    static {
        TYPE_SECTION = 3;
        MAYBE_KNOWN_TITLE = "\u53ef\u80fd\u8ba4\u8bc6\u7684\u4eba";
        TYPE_UNKNOWN = 0;
    }
    
    /**
     * Defaults are mode 0, view type 0, not followed, not selected, vipInfo "0", position 0 and
     * relationStatus NO_WATCH. newsId and userId stay null until set.
     */
    public NewsFriendItem() {
        this.mode = 0;
        this.followed = false;
        this.selected = false;
        this.mViewType = 0;
        this.vipInfo = "0";
        this.position = 0;
        this.relationStatus = RelationStatus.NO_WATCH;
    }
    
    private String getSubtitle() {
        return this.subtitle;
    }
    
    public final String getHeadUrl() {
        return this.headUrl;
    }
    
    public final String getVipInfo() {
        return this.vipInfo;
    }
    
    public final boolean isFollowed() {
        return this.followed;
    }
    
    public final Long getUserId() {
        return this.userId;
    }
    
    public final Long getSourceId() {
        return this.sourceId;
    }
    
    /**
     * Unboxes newsId, so calling this before setNewsId throws NullPointerException.
     */
    public final long getNewsId() {
        return this.newsId.longValue();
    }
    
    public final void setNewsId(long newsId) {
        // The long is autoboxed into the Long field.
        this.newsId = newsId;
    }
    
    public final void setFollowed(boolean followed) {
        this.followed = followed;
    }
    
    public final void setSelected(boolean selected) {
        this.selected = selected;
    }
    
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NewsFriendItem)) {
            return false;
        }
        NewsFriendItem newsFriendItem = (NewsFriendItem) obj;
        // Compares the boxed values with equals. A null newsId or userId on the argument throws
        // NullPointerException, while a null on this item makes the result false.
        return newsFriendItem.newsId.equals(this.newsId) && newsFriendItem.userId.equals(this.userId);
    }
    
    public final String getContent() {
        return this.content;
    }
    
    public final String getDesc() {
        return this.desc;
    }
    
    public final int getMode() {
        return this.mode;
    }
    
    public final long getTime() {
        return this.time;
    }
    
    public final String getTitle() {
        return this.title;
    }
    
    public final int getType() {
        return this.type;
    }
    
    public final String getUserName() {
        return this.userName;
    }
    
    public final int getViewType() {
        return this.mViewType;
    }
    
    public int hashCode() {
        // Unboxes both ids, adds 527 to userId, truncates to int, multiplies by 31, adds newsId as
        // a long and truncates again. userId 1 and newsId 2 give 528 * 31 + 2 = 16370. Items that
        // are equal have the same two ids, so they get the same hash.
        return (int) ((int) (this.userId + 527L) * 31 + this.newsId);
    }
    
    public final void setVipInfo(String vipInfo) {
        this.vipInfo = vipInfo;
    }
    
    public final void setDesc(String desc) {
        this.desc = desc;
    }
    
    public final void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
    
    public final boolean isSelected() {
        return this.selected;
    }
    
    /**
     * userId and sourceId are boxed, so null can be stored, but equals and hashCode need userId to
     * be non-null.
     */
    public final void setUserId(Long userId) {
        this.userId = userId;
    }
    
    public final void setViewType(int mViewType) {
        this.mViewType = mViewType;
    }
    
    public final void setSourceId(Long sourceId) {
        this.sourceId = sourceId;
    }
    
    public final void setContent(String content) {
        this.content = content;
    }
    
    public final void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }
    
    public final void setMode(int mode) {
        this.mode = mode;
    }
    
    public final void setTime(long time) {
        this.time = time;
    }
    
    public final void setTitle(String title) {
        this.title = title;
    }
    
    public final void setType(int type) {
        this.type = type;
    }
    
    public final void setUserName(String userName) {
        this.userName = userName;
    }
    
    /**
     * Prints only the two ids and the user name, as in "userId: 1, newsId: 2, userName: x".
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("userId: ");
        sb.append(this.userId);
        sb.append(", newsId: ");
        sb.append(this.newsId);
        sb.append(", userName: ");
        sb.append(this.userName);
        return sb.toString();
    }
}
