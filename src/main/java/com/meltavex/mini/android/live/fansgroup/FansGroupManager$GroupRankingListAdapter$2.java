package com.meltavex.mini.android.live.fansgroup;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

/**
 * Response to the card request. Only an error-free response replaces the manager's cardInfo with a
 * freshly parsed one and calls postUpdate. On error the previous cardInfo stays.
 */
class FansGroupManager$GroupRankingListAdapter$2 implements INetResponse {
    FansGroupManager$GroupRankingListAdapter$2(
            FansGroupManager$GroupRankingListAdapter fansGroupManagergrouprankinglistadapter) {
        adapter = fansGroupManagergrouprankinglistadapter;

    }

    @Override
    public final void onResponse(INetRequest request, JsonValue response) {
        JsonObject jsonobject = (JsonObject) response;
        if (Methods.noError(request, jsonobject)) {
            adapter.fansGroupManager.cardInfo = new FansGroupManager$FansGroupCardInfo(
                    adapter.fansGroupManager);
            adapter.fansGroupManager.cardInfo.parseFromJson(jsonobject);
            adapter.postUpdate();
        }
    }

    private FansGroupManager$GroupRankingListAdapter adapter;
}
