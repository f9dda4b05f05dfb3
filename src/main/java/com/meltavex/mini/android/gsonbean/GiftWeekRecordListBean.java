/*
 * Carries one user's entry in a weekly gift record: id, name, avatar URL, an authed flag with its
 * description, a relationship code, and two nested beans for that user's week-star record and
 * flag/icon data. It holds no logic. Every field has a getter and setter, and boolean fields are
 * read through is-prefixed getters.
 */
package com.meltavex.mini.android.gsonbean;

public class GiftWeekRecordListBean {
    /**
     * Read through isAhasRequestB and set through setAhasRequestB; like every boolean here, it
     * reads false until set.
     */
    private boolean ahasRequestB;
    private String authDescription;
    private boolean authed;
    /**
     * The nested beans stay null when never set, so callers must check them before reading their
     * fields.
     */
    private GiftWeekStarRecordInfoBean giftWeekStarRecordInfo;
    /**
     * Held as a raw int with no named constants here; it reads 0 until set.
     */
    private int relationship;
    private String userHeadUrl;
    private long userId;
    private String userName;
    private UserRedAndVipInfoResponseBean userRedAndVipInfoResponse;

    public String getAuthDescription() {
        return this.authDescription;
    }

    public GiftWeekStarRecordInfoBean getGiftWeekStarRecordInfo() {
        return this.giftWeekStarRecordInfo;
    }

    public int getRelationship() {
        return this.relationship;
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

    public UserRedAndVipInfoResponseBean getUserRedAndVipInfoResponse() {
        return this.userRedAndVipInfoResponse;
    }

    public boolean isAhasRequestB() {
        return this.ahasRequestB;
    }

    public boolean isAuthed() {
        return this.authed;
    }

    public void setAhasRequestB(boolean ahasRequestB) {
        this.ahasRequestB = ahasRequestB;
    }

    public void setAuthDescription(String authDescription) {
        this.authDescription = authDescription;
    }

    public void setAuthed(boolean authed) {
        this.authed = authed;
    }

    public void setGiftWeekStarRecordInfo(GiftWeekStarRecordInfoBean giftWeekStarRecordInfo) {
        this.giftWeekStarRecordInfo = giftWeekStarRecordInfo;
    }

    public void setRelationship(int relationship) {
        this.relationship = relationship;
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

    public void setUserRedAndVipInfoResponse(UserRedAndVipInfoResponseBean userRedAndVipInfoResponse) {
        this.userRedAndVipInfoResponse = userRedAndVipInfoResponse;
    }
}
