/*
 * Receives every ranking response. It parses the person list into the selected tab's holder, then
 * posts the success or failure UI update to the main thread. A response that is not a JSON object
 * posts nothing.
 */
package com.meltavex.mini.android.like.likeRanking;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class LikeRankingFragment$6 implements INetResponse {
    final LikeRankingFragment fragment;

    LikeRankingFragment$6(LikeRankingFragment rankingFragment) {
        fragment = rankingFragment;
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue json) {
        if (json instanceof JsonObject) {
            JsonObject object = (JsonObject) json;
            // This is set before the error check, so a tab with a failed response also counts as
            // loaded and loadCurrentTab will not request it again.
            fragment.pagerHolders.get(fragment.topTabAdapter.selectedPosition).loaded = true;
            if (Methods.noError(request, object)) {

                // 获取是否有下一页数据
                final boolean hasMore = object.getBool("hasMore");
                // 获取返回数据，设置到list中
                JsonArray array = object.getJsonArray("list");
                // With refreshing true, the tab's list is cleared and then refilled. Otherwise the
                // new page is appended.
                fragment.appendPersons(array, fragment.refreshing);

                fragment.runOnUiThread(new LikeRankingFragment$6$1(this, hasMore));

                // Returns so that the failure runnable below is not posted after a success.
                return;
            }

                fragment.runOnUiThread(new LikeRankingFragment$6$2(this));
        }
    }
}
