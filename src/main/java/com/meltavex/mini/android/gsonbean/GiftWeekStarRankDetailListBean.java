package com.meltavex.mini.android.gsonbean;

/**
 * Pairs one gift with its rank details. Either field may be null when it is never set, so check
 * both before use.
 */
public class GiftWeekStarRankDetailListBean {
    private GiftInfoBean giftInfo;
    private RankDetailInfoBean rankDetailInfo;

    public GiftInfoBean getGiftInfo() {
        return this.giftInfo;
    }

    public RankDetailInfoBean getRankDetailInfo() {
        return this.rankDetailInfo;
    }

    public void setGiftInfo(GiftInfoBean giftInfo) {
        this.giftInfo = giftInfo;
    }

    public void setRankDetailInfo(RankDetailInfoBean rankDetailInfo) {
        this.rankDetailInfo = rankDetailInfo;
    }
}
