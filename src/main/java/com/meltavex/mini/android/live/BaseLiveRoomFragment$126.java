/*
 * Handles the week-star gift ranking reply. On the first load it only stores the list. On later
 * loads it matches gifts by id between the stored list and the new one, schedules one rank-up
 * banner for each match, spaced 3 s apart, and then replaces the stored list.
 */
package com.meltavex.mini.android.live;

import android.text.TextUtils;

import com.meltavex.mini.android.gsonbean.GiftWeekStarRankDetailListBean;
import com.meltavex.mini.android.gsonbean.LiveWeekStarRankDetail;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.gson.GsonUtils;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;
import java.util.List;

class BaseLiveRoomFragment$126 implements INetResponse {
    final BaseLiveRoomFragment fragment;
    private boolean isFirstLoad;

    /**
     * isFirstLoad decides whether this reply sets the baseline or is compared with the stored
     * list.
     */
    BaseLiveRoomFragment$126(BaseLiveRoomFragment fragment, boolean isFirstLoad) {
        this.fragment = fragment;
        this.isFirstLoad = isFirstLoad;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        JsonObject jsonObject = (JsonObject) jsonValue;
        if (Methods.noError(iNetRequest, jsonObject)) {
            try {
                List giftWeekStarRankDetailList = GsonUtils.fromJson(jsonObject.toJsonString(), LiveWeekStarRankDetail.class).getGiftWeekStarRankDetailList();
                if (this.isFirstLoad) {
                    this.fragment.weekStarRankList = giftWeekStarRankDetailList;
                } else if (!this.fragment.weekStarRankList.isEmpty()) {
                    // i counts the banners scheduled so far. The first runs at 0 ms, the second at
                    // 3000 ms, the third at 6000 ms, so banners never overlap.
                    int i = 0;
                    for (int i2 = 0; i2 < this.fragment.weekStarRankList.size(); i2++) {
                        for (int i3 = 0; i3 < giftWeekStarRankDetailList.size(); i3++) {
                            // A fresh label list is made for every pair, so each scheduled banner
                            // owns its own labels.
                            List arrayList = new ArrayList();
                            // Animate only gifts whose rank went up since the last refresh
                            if (TextUtils.equals(this.fragment.weekStarRankList.get(i2).getGiftInfo().getId(), ((GiftWeekStarRankDetailListBean) giftWeekStarRankDetailList.get(i3)).getGiftInfo().getId()) && this.fragment.weekStarRankList.get(i2).getRankDetailInfo().getRank() < ((GiftWeekStarRankDetailListBean) giftWeekStarRankDetailList.get(i3)).getRankDetailInfo().getRank()) {
                                // An old rank of 0 shows the fixed unranked label first. Example:
                                // old 0 and new 7 give "未上榜" then "No.7↑". Old 5 and new 8 give
                                // "No.5↑" then "No.8↑".
                                if (this.fragment.weekStarRankList.get(i2).getRankDetailInfo().getRank() == 0) {
                                    arrayList.add("未上榜");
                                    arrayList.add("No." + ((GiftWeekStarRankDetailListBean) giftWeekStarRankDetailList.get(i3)).getRankDetailInfo().getRank() + "↑");
                                } else {
                                    arrayList.add("No." + this.fragment.weekStarRankList.get(i2).getRankDetailInfo().getRank() + "↑");
                                    arrayList.add("No." + ((GiftWeekStarRankDetailListBean) giftWeekStarRankDetailList.get(i3)).getRankDetailInfo().getRank() + "↑");
                                }
                                // i2 indexes the old list, but the banner reads weekStarRankList
                                // only when it runs, after the replacement below.
                                this.fragment.mHandler.postDelayed(new BaseLiveRoomFragment$126$1(this, arrayList, i2), (long) (i * 3000));
                                i++;
                            }
                        }
                    }
                    // The new list becomes the baseline for the next comparison.
                    this.fragment.weekStarRankList = giftWeekStarRankDetailList;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
