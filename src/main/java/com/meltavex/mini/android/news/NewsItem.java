/*
 * Mutable record for one news entry, filled field by field by NewsFactory.parseNewsItem and read
 * through public fields or accessors. The static menuEnabled flag is shared across the process.
 * The long-press handler shows its menu only while the flag is true, and several row click
 * handlers clear it.
 */
package com.meltavex.mini.android.news;

public class NewsItem {
    /**
     * The flag is static, so one value is shared by all items and all adapters in the process.
     */
    public static boolean menuEnabled = true;
    /** Set while the notification list or the message center is on screen. */
    public static boolean inForeground = false;
    public static boolean inMessageCenter = false;
    
    public String userId;
    public long id;
    public String headUrl;
    public String suffix;
    public String brief;
    public NewsSource source;
    public String sourceContent;
    public long sourceId;
    public String ownerName;
    public long toId;
    public String prefix;
    public String title;
    public String userName;
    private String TAG;
    public String idsText;
    public int userCount;
    public int type;
    public int likeCount;
    public int latest;
    public long ownerId;
    public long time;
    public String sourceType;
    public String shareImg;
    public long groupId;
    public long albumId;
    public long floor;
    public String shareName;
    public long shareId;
    public long sourceOwnerId;
    public long shareTime;
    public String vipInfo;
    public int salesmanType;
    public String salesmanLogoUrl;
    public String rewardAmount;
    public String giftName;
    public String giftCount;
    public String toName;
    private int viewState;
    
    /**
     * Only these fields get explicit defaults. vipInfo "0" is what NewsFactory leaves when
     * userVipInfo is absent. String fields not set here, such as title or prefix, start as null.
     */
    public NewsItem() {
        this.viewState = 0;
        this.shareId = 0L;
        this.sourceOwnerId = 0L;
        this.shareTime = 0L;
        this.shareName = "";
        this.shareImg = "";
        this.vipInfo = "0";
        this.salesmanType = 0;
        this.salesmanLogoUrl = "";
        this.giftName = "";
        this.giftCount = "";
    }
    
    /** latest is 1 while the news is unread. */
    public final void markAsRead() {
        this.latest = 0;
    }

    /**
     * getReadState and setReadState read and write the same latest field that markAsRead clears.
     */
    public final int getReadState() {
        return this.latest;
    }

    public final void setReadState(int state) {
        this.latest = state;
    }

    public final long getId() {
        return this.id;
    }

    public final int getType() {
        return this.type;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final long getTime() {
        return this.time;
    }

    public final void setTime(long time) {
        this.time = time;
    }

    public final long getSourceId() {
        return this.sourceId;
    }

    public final String getTitle() {
        return this.title;
    }

    /**
     * setContent writes brief, the field parsed from the brief key. There is no separate content
     * field.
     */
    public final void setContent(String content) {
        this.brief = content;
    }

    public final String getUserName() {
        return this.userName;
    }

    public final String getOwnerName() {
        return this.ownerName;
    }

    public final long getOwnerId() {
        return this.ownerId;
    }
}
