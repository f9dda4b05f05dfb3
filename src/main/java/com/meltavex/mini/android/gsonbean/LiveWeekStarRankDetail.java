/*
 * Top-level holder for a list of per-gift week-star rank details; the getter returns the stored
 * list, or null if it was never set.
 */
package com.meltavex.mini.android.gsonbean;

import java.util.List;

public class LiveWeekStarRankDetail {
    private List<GiftWeekStarRankDetailListBean> giftWeekStarRankDetailList;

    public List<GiftWeekStarRankDetailListBean> getGiftWeekStarRankDetailList() {
        return this.giftWeekStarRankDetailList;
    }

    public void setGiftWeekStarRankDetailList(List<GiftWeekStarRankDetailListBean> giftWeekStarRankDetailList) {
        this.giftWeekStarRankDetailList = giftWeekStarRankDetailList;
    }
}
