/*
 * Wraps a list of per-gift rank entries, each of which pairs a gift with its user ranking.
 */
package com.meltavex.mini.android.gsonbean;

import java.util.List;

public class GiftRankInfo {
    private List<GiftRankInfoListBean> giftRankInfoList;

    public List<GiftRankInfoListBean> getGiftRankInfoList() {
        return this.giftRankInfoList;
    }

    /**
     * Calls toString on each entry's gift. A null or empty list skips the loop, and an entry with
     * a null gift throws NullPointerException.
     */
    public void print() {
        if (this.giftRankInfoList != null && this.giftRankInfoList.size() > 0) {
            for (GiftRankInfoListBean bean : this.giftRankInfoList) {
                bean.getGiftInfo().toString();
            }
        }
    }

    public void setGiftRankInfoList(List<GiftRankInfoListBean> giftRankInfoList) {
        this.giftRankInfoList = giftRankInfoList;
    }
}
