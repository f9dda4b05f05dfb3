/*
 * Records one user's weekly tally for a gift, along with a from-user's id, name, avatar and authed
 * flag, with that from-user's flag/icon data nested in FromUserRedAndVipInfoResponseBean. Most
 * fields are private with a getter and setter. hasTag and weekStarMedalUserInfo are public and
 * have no accessors, so code reads and writes them directly.
 */
package com.meltavex.mini.android.gsonbean;

public class GiftWeekStarRecordInfoBean {
    private String fromUserHeadUrl;
    private long fromUserId;
    private boolean fromUserIdAuthed;
    private String fromUserName;
    private FromUserRedAndVipInfoResponseBean fromUserRedAndVipInfoResponse;
    /**
     * The gift id is stored as text, unlike the numeric user ids.
     */
    private String giftId;
    /**
     * Public with no accessor; it defaults to 0 until assigned.
     */
    public int hasTag;
    /**
     * Both counts are Strings, not ints as in RankDetailInfoBean, so numeric use needs parsing.
     * Integer parsing throws NumberFormatException on non-numeric text or null.
     */
    private String maxReceivedCount;
    /**
     * Stored as a long with no unit stated in this code; it reads 0 until set.
     */
    private long updateTime;
    private long userId;
    private String weekReceiveCount;
    /**
     * Public with no accessor; it is null until assigned, so check it before reading medalId or
     * name.
     */
    public WeekStarMedalUserInfo weekStarMedalUserInfo;

    public String getFromUserHeadUrl() {
        return this.fromUserHeadUrl;
    }

    public long getFromUserId() {
        return this.fromUserId;
    }

    public String getFromUserName() {
        return this.fromUserName;
    }

    public FromUserRedAndVipInfoResponseBean getFromUserRedAndVipInfoResponse() {
        return this.fromUserRedAndVipInfoResponse;
    }

    public String getGiftId() {
        return this.giftId;
    }

    public String getMaxReceivedCount() {
        return this.maxReceivedCount;
    }

    public long getUpdateTime() {
        return this.updateTime;
    }

    public long getUserId() {
        return this.userId;
    }

    public String getWeekReceiveCount() {
        return this.weekReceiveCount;
    }

    public boolean isFromUserIdAuthed() {
        return this.fromUserIdAuthed;
    }

    public void setFromUserHeadUrl(String fromUserHeadUrl) {
        this.fromUserHeadUrl = fromUserHeadUrl;
    }

    public void setFromUserId(long fromUserId) {
        this.fromUserId = fromUserId;
    }

    public void setFromUserIdAuthed(boolean fromUserIdAuthed) {
        this.fromUserIdAuthed = fromUserIdAuthed;
    }

    public void setFromUserName(String fromUserName) {
        this.fromUserName = fromUserName;
    }

    public void setFromUserRedAndVipInfoResponse(FromUserRedAndVipInfoResponseBean fromUserRedAndVipInfoResponse) {
        this.fromUserRedAndVipInfoResponse = fromUserRedAndVipInfoResponse;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public void setMaxReceivedCount(String maxReceivedCount) {
        this.maxReceivedCount = maxReceivedCount;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setWeekReceiveCount(String weekReceiveCount) {
        this.weekReceiveCount = weekReceiveCount;
    }
}
