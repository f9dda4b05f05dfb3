/*
 * Plain holder for the data of an inserted account item: account id, user name, avatar URL,
 * timestamp, extra info and service type. Every field is set only through its setter with no
 * checks. Numbers stay 0 and strings stay null until assigned.
 */
package com.meltavex.mini.android.newsfeed;

/**
 * insert feedBody 结构体
 * 
 */

public class NewsfeedInsertAccountData {

    // 账号id
    private long accountId;

    // 用户名
    private String userName;

    // 头像
    private String headUrl;

    // 时间
    private long timestamp;

    // 扩展信息
    private String extraInfo;

    // 业务类型
    private int serviceType;

    /**
     * Stored as given; no range or sign check is made on the id.
     */
    public final void setAccountId(long value) {
        this.accountId = value;
    }

    public final void setUserName(String value) {
        this.userName = value;
    }

    public final void setHeadUrl(String value) {
        this.headUrl = value;
    }

    public final void setTimestamp(long value) {
        this.timestamp = value;
    }

    public final void setServiceType(int value) {
        this.serviceType = value;
    }

    public final String getHeadUrl() {
        return headUrl;
    }

    public final long getAccountId() {
        return accountId;
    }

    public final void setExtraInfo(String value) {
        this.extraInfo = value;
    }

    public final String getUserName() {
        return userName;
    }

    public final String getExtraInfo() {
        return extraInfo;
    }

    public final int getServiceType() {
        return serviceType;
    }

    public final long getTimestamp() {
        return timestamp;
    }
}
