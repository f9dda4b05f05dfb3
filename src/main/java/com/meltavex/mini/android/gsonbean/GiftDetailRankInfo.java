/*
 * Pairs a count with a list of weekly gift records; both are stored and returned as given, and
 * nothing checks one against the other.
 */
package com.meltavex.mini.android.gsonbean;

import java.util.List;

public class GiftDetailRankInfo {
    private int count;
    private List<GiftWeekRecordListBean> giftWeekRecordList;

    public int getCount() {
        return this.count;
    }

    /**
     * Returns the stored list itself, so changes made through it show in this bean.
     */
    public List<GiftWeekRecordListBean> getGiftWeekRecordList() {
        return this.giftWeekRecordList;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setGiftWeekRecordList(List<GiftWeekRecordListBean> giftWeekRecordList) {
        this.giftWeekRecordList = giftWeekRecordList;
    }
}
