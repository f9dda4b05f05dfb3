/*
 * Holds a list of champion avatar URLs and a rank count; the count is stored separately and is not
 * checked against the list size.
 */
package com.meltavex.mini.android.gsonbean;

import java.util.List;

public class WeekStarDialogDataBean {
    private List<String> championHeadUrls;
    private int rankCount;

    public List<String> getChampionHeadUrls() {
        return this.championHeadUrls;
    }

    public int getRankCount() {
        return this.rankCount;
    }

    public void setChampionHeadUrls(List<String> championHeadUrls) {
        this.championHeadUrls = championHeadUrls;
    }

    public void setRankCount(int rankCount) {
        this.rankCount = rankCount;
    }
}
