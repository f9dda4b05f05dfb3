/*
 * Holds one ranked user and the from-user tied to that entry: both sides' ids, names and avatar
 * URLs, plus two count strings. GiftRankInfoListBean keeps a list of these and joins their
 * toString output line by line.
 */
package com.meltavex.mini.android.gsonbean;

public class UserRankListBean {
    private String fromUserHeadUrl;
    private long fromUserId;
    private String fromUserName;
    /**
     * Counts arrive as Strings, so parse them before comparing. Text order differs from numeric
     * order; for example "9" sorts after "10".
     */
    private String maxReceivedCount;
    private String userHeadUrl;
    private long userId;
    private String userName;
    private String weekReceiveCount;

    public String getFromUserHeadUrl() {
        return this.fromUserHeadUrl;
    }

    public long getFromUserId() {
        return this.fromUserId;
    }

    public String getFromUserName() {
        return this.fromUserName;
    }

    public String getMaxReceivedCount() {
        return this.maxReceivedCount;
    }

    public String getUserHeadUrl() {
        return this.userHeadUrl;
    }

    public long getUserId() {
        return this.userId;
    }

    public String getUserName() {
        return this.userName;
    }

    public String getWeekReceiveCount() {
        return this.weekReceiveCount;
    }

    public void setFromUserHeadUrl(String fromUserHeadUrl) {
        this.fromUserHeadUrl = fromUserHeadUrl;
    }

    public void setFromUserId(long fromUserId) {
        this.fromUserId = fromUserId;
    }

    public void setFromUserName(String fromUserName) {
        this.fromUserName = fromUserName;
    }

    public void setMaxReceivedCount(String maxReceivedCount) {
        this.maxReceivedCount = maxReceivedCount;
    }

    public void setUserHeadUrl(String userHeadUrl) {
        this.userHeadUrl = userHeadUrl;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setWeekReceiveCount(String weekReceiveCount) {
        this.weekReceiveCount = weekReceiveCount;
    }

    @Override
    public String toString() {
        return "fromUserName = " + this.fromUserName;
    }
}
