/*
 * Fills the hooks of DiscoverRankBaseSingleFragment for the contribution ranking. It requests
 * pages of 20 entries from the contribution stats service, pulls the "infoList" array from each
 * response and treats a numeric "hasMore" of 1 as more data. Items are parsed into
 * DiscoverOnlineStarInfo with an index offset by earlier pages. Instances are created by the host
 * pager with a duration argument.
 */
package com.meltavex.mini.android.discover;

import android.content.Context;
import android.os.Bundle;

import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;

public class DiscoverOnlineStarContributeSingleFragment extends DiscoverRankBaseSingleFragment{
    private int count = 20;

    /**
     * dur is stored under "arg_rank_gagduration". The host pager passes 5, 6 or 7.
     */
    public static DiscoverOnlineStarContributeSingleFragment createWithDuration(int dur) {
        DiscoverOnlineStarContributeSingleFragment rankFragment = new DiscoverOnlineStarContributeSingleFragment();
        Bundle args = new Bundle();
        args.putInt("arg_rank_gagduration",dur);
        rankFragment.args = args;
        return rankFragment;
    }


    /**
     * 解析后端返回的json，获得itemlist的json字段串
     * @param result
     * @return
     */
    @Override
    public final JsonArray getItemList(JsonObject result) {
        if (result == null) {
            return null;
        }
        return result.getJsonArray("infoList");
    }

    /**
     * 解析json，判断有无更多数据
     * @param result
     * @return
     */
    @Override
    public final boolean hasMoreItems(JsonObject result) {
        // Only the value 1 counts as more pages; any other number ends paging.
        int hasMore = (int) result.getNum("hasMore");
        return hasMore==1;
    }

    /**
     * 向后端请求数据的函数
     */
    @Override
    public final void requestPage() {
        // rankDuration minus 4 is sent as the period. The offset is count * pageIndex, so
        // pageIndex 1 requests entries 20 to 39.
        ServiceProvider.getArContribStat(responseListener, false,
                rankDuration - 4, count * pageIndex, count);
    }

    /**
     * 将itemlist 转化为fragment 所需要的item类型
     * @param itemJson
     * @param index
     * @return
     */
    @Override
    public final DiscoverOnlineStarInfo parseStarInfo(JsonObject itemJson, int index) {
        // The index is shifted by the pages before it: pageIndex 2 and item 3 give 3 + 20*1 = 23.
        return DiscoverOnlineStarInfo.parseDiscoverStar(itemJson, index + count * (pageIndex - 1));
    }

    @Override
    public final DiscoverRankBaseAdapter createAdapter(Context mContext) {
        return new DiscoverOnlineStarRankAdapter(mContext);
    }

    @Override
    public final void onStop() {
        super.onStop();
        refreshHeader();
    }

}
