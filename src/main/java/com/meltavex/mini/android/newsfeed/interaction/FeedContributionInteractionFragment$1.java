/*
 * Receives gift ranking responses for the fragment, parses each page, updates the fragment's
 * shared lists and then posts the view update to the UI thread. The fragment's refreshing flag,
 * set before each request, decides between replacing and appending. Responses that are not JSON
 * objects are dropped without any view update.
 */
package com.meltavex.mini.android.newsfeed.interaction;

import com.meltavex.mini.android.live.giftRanking.LiveRoomGiftRankingHelper;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;
import java.util.List;

class FeedContributionInteractionFragment$1 implements INetResponse {
    final FeedContributionInteractionFragment fragment;

    FeedContributionInteractionFragment$1(FeedContributionInteractionFragment feedContributionInteractionFragment) {
        fragment = feedContributionInteractionFragment;
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue jsonValue) {
        if (jsonValue instanceof JsonObject) {
            final JsonObject jsonObject = (JsonObject) jsonValue;
            if (jsonObject.containsKey("recordList")) {
                // has_more is read as a number and cast to int; the posted runnable compares it
                // with 1.
                final int hasMore = (int) jsonObject.getNum("has_more");

                List list = new ArrayList();
                LiveRoomGiftRankingHelper.parseRankingList(
                        jsonObject.getJsonArray("recordList"), list, false);
                // A refresh clears all three lists so no old entries survive. splitTopThree then
                // puts the first three entries in topThreeList and the rest in restList.
                if (fragment.refreshing) {
                    fragment.allList.clear();
                    this.fragment.topThreeList.clear();
                    this.fragment.restList.clear();
                    this.fragment.allList.addAll(list);
                    this.fragment.splitTopThree(list);
                } else {
                    // append
                    this.fragment.allList.addAll(list);
                    // Appended entries go only to allList and restList, so the header keeps the
                    // top three from the last refresh.
                    this.fragment.restList.addAll(list);
                }
                this.fragment.runOnUiThread(new FeedContributionInteractionFragment$1$1(this, list, hasMore));
            } else {
                // Without recordList the whole object is handed on, so its error code can choose
                // between the error and blank views.
                this.fragment.runOnUiThread(new FeedContributionInteractionFragment$1$2(this, jsonObject));
            }
        }
    }
}
