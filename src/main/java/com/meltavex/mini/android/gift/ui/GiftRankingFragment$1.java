/*
 * Network callback for ranking pages. It checks the reply, writes hasMore and the parsed rows into
 * the fragment's shared fields, and then posts either the success or the failure runnable to the
 * UI thread for view updates.
 */
package com.meltavex.mini.android.gift.ui;

import com.meltavex.mini.android.live.giftRanking.LiveRoomGiftRankingHelper;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class GiftRankingFragment$1 implements INetResponse {
    final GiftRankingFragment fragment;

    GiftRankingFragment$1(GiftRankingFragment giftRankingFragment) {
        this.fragment = giftRankingFragment;
    }

    @Override
    public final void onResponse(INetRequest request, final JsonValue response) {

        new StringBuilder("rankingResponse: ").append(response.toJsonString());
        JsonObject jsonObject = (JsonObject) response;
        GiftRankingFragment giftRankingFragment;
        Runnable runnable;
        // Methods.noError decides between the two paths from the request and reply; only the
        // success path changes hasMore or rankingList.
        if (Methods.noError(request, jsonObject)) {
            this.fragment.hasMore = (int) jsonObject.getNum("has_more");
            // Parsing runs before the UI hop, so rankingList is already updated when
            // GiftRankingFragment$1$1 binds it. isRefreshing lets the helper know whether this
            // page starts a new list.
            LiveRoomGiftRankingHelper.parseRankingList(jsonObject.getJsonArray("recordList"), this.fragment.rankingList, this.fragment.isRefreshing);
            giftRankingFragment = this.fragment;
            runnable = new GiftRankingFragment$1$1(this);
        } else {
            giftRankingFragment = this.fragment;
            runnable = new GiftRankingFragment$1$2(this);
        }
        giftRankingFragment.runOnUiThread(runnable);
        
    }
}
