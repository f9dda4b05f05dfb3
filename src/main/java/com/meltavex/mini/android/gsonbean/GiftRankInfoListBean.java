/*
 * Pairs one gift with the users ranked for it.
 */
package com.meltavex.mini.android.gsonbean;

import java.util.List;

public class GiftRankInfoListBean {
    private GiftInfoBean giftInfo;
    private List<UserRankListBean> userRankList;

    public GiftInfoBean getGiftInfo() {
        return this.giftInfo;
    }

    public List<UserRankListBean> getUserRankList() {
        return this.userRankList;
    }

    public void setGiftInfo(GiftInfoBean giftInfo) {
        this.giftInfo = giftInfo;
    }

    public void setUserRankList(List<UserRankListBean> userRankList) {
        this.userRankList = userRankList;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (this.userRankList != null && this.userRankList.size() > 0) {
            for (UserRankListBean userRank : this.userRankList) {
                sb.append(userRank.toString() + "\n");
            }
        }
        return this.giftInfo.toString() + "\n" + sb.toString();
    }
}
