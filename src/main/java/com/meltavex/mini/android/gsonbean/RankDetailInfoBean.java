/*
 * Holds a gift's rank position and count figures, and is read through
 * GiftWeekStarRankDetailListBean.
 */
package com.meltavex.mini.android.gsonbean;

public class RankDetailInfoBean {
    /**
     * The only String field here: the other three are ints and read 0 when unset, while this one
     * reads null.
     */
    private String dCount;
    private int rank;
    private int thresholdCount;
    private int weekReceivedCount;

    public String getDCount() {
        return this.dCount;
    }

    public int getRank() {
        return this.rank;
    }

    public int getThresholdCount() {
        return this.thresholdCount;
    }

    public int getWeekReceivedCount() {
        return this.weekReceivedCount;
    }

    public void setDCount(String dCount) {
        this.dCount = dCount;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setThresholdCount(int thresholdCount) {
        this.thresholdCount = thresholdCount;
    }

    public void setWeekReceivedCount(int weekReceivedCount) {
        this.weekReceivedCount = weekReceivedCount;
    }
}
