/*
 * Popularity rank page built on the shared rank fragment. The factory stores the rank duration in
 * the arguments. Each page request asks the hot-rank service for ten entries. Responses are read
 * through their itemList array and hasMore flag. After the fragment has been stopped, resuming it
 * fetches online states for every loaded entry.
 */
package com.meltavex.mini.android.discover;

import android.content.Context;
import android.os.Bundle;

import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;

public class DiscoverPopularitySingleFragment extends
        DiscoverRankBaseSingleFragment {

    public static DiscoverPopularitySingleFragment createWithRankDuration(
            int rankDuration) {
        DiscoverPopularitySingleFragment fragment = new DiscoverPopularitySingleFragment();
        Bundle args = new Bundle();
        // Same key the base onCreate reads rankDuration from; without it rankDuration stays 0.
        args.putInt("arg_rank_gagduration", rankDuration);
        fragment.args = args;
        return fragment;
    }

    @Override
    public final JsonArray getItemList(JsonObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        return jsonObject.getJsonArray("itemList");
    }

    @Override
    public final boolean hasMoreItems(JsonObject jsonObject) {
        if (jsonObject == null) {
            return false;
        }
        return jsonObject.getBool("hasMore");
    }

    /**
     * Offset grows by ten per received page, so after two pages it is 20; rankDuration 0 is sent
     * as 1, 2 as 4.
     */
    @Override
    public final void requestPage() {
        // 时段2对应接口参数4, 其余为时段+1
        ServiceProvider.fetchHotRank(responseListener, false,
                rankDuration == 2 ? 4 : rankDuration + 1, pageIndex * 10,
                10);
    }

    @Override
    public final DiscoverOnlineStarInfo parseStarInfo(JsonObject jsonObject,
            int index) {
        return DiscoverOnlineStarInfo.parseDiscoverStar(jsonObject, index);
    }

    @Override
    public final DiscoverRankBaseAdapter createAdapter(Context context) {
        return new DiscoverOnlineStarRankAdapter(context);
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (needsRefresh) {
            loadOnlineStates(joinUserIds(starList));
        }
    }

    /**
     * Marks the list stale so the next onResume reloads online states, and refreshes the header's
     * stars.
     */
    @Override
    public final void onStop() {
        super.onStop();
        needsRefresh = true;
        refreshHeader();
    }
}
