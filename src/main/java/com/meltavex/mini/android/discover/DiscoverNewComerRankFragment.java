/*
 * Fills the hooks of DiscoverRankBaseSingleFragment for a newcomer star ranking. It requests pages
 * of 10 from the star rank service, pulls the "itemList" array and the boolean "hasMore" from each
 * response, and parses every item into a DiscoverOnlineStarInfo for a
 * DiscoverOnlineStarRankAdapter. Once the fragment has been stopped, the next resume reloads the
 * online states of the users already listed.
 */
package com.meltavex.mini.android.discover;

import android.content.Context;
import android.os.Bundle;

import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;

public class DiscoverNewComerRankFragment extends DiscoverRankBaseSingleFragment {

    /**
     * The dur parameter is not used: the duration argument is always stored as 3.
     */
    public static DiscoverNewComerRankFragment createNewComerRank(int dur) {
        DiscoverNewComerRankFragment rankFragment = new DiscoverNewComerRankFragment();
        Bundle args = new Bundle();
        args.putInt("arg_rank_gagduration", 3);
        rankFragment.args = args;
        return rankFragment;
    }

    @Override
    public final JsonArray getItemList(JsonObject result) {
        if (result == null) {
            return null;
        }
        return result.getJsonArray("itemList");
    }

    @Override
    public final boolean hasMoreItems(JsonObject result) {
        if (result == null) {
            return false;
        }
        boolean hasMore = result.getBool("hasMore");
        return hasMore;
    }

    /**
     * 向后端请求数据的函数
     */
    @Override
    public final void requestPage() {

        // The offset is pageIndex * 10 with a page size of 10, so pageIndex 2 asks for entries
        // starting at 20. The false and 5 are passed through unchanged.
        ServiceProvider.getStarRankList(responseListener, false, 5,
                pageIndex * 10, 10);

    }

    /**
     * 将itemlist 转化为fragment 所需要的item类型
     * @param itemJson
     * @param index
     * @return
     */
    @Override
    public final DiscoverOnlineStarInfo parseStarInfo(JsonObject itemJson,int index) {
        return DiscoverOnlineStarInfo.parseDiscoverStar(itemJson,index);
    }

    @Override
    public final DiscoverRankBaseAdapter createAdapter(Context mContext) {
        return new DiscoverOnlineStarRankAdapter(mContext);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // needsRefresh is set in onStop, so the first resume skips this. A resume after a stop
        // reloads the online states of everyone in starList.
        if(needsRefresh){
            loadOnlineStates(joinUserIds(starList));
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        needsRefresh = true;
    }

}
