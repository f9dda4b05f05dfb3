/*
 * Supplies the hot-rank source for the online star ranking: entries come from itemList, further
 * pages from hasMore, and requests go through ServiceProvider.fetchHotRank for 10 items at offset
 * pageNum * 10.
 */
package com.meltavex.mini.android.discover;

import android.os.Bundle;

import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;

/**
 * 在线人气榜Fragment
 */
public class DiscoverOnlineStarRankSingleFragment extends DiscoverOnlineStarRankBaseSingleFragment {

	/**
	 * Stores rankDuration under the same key the base fragment reads in onCreate.
	 */
	static DiscoverOnlineStarRankSingleFragment newInstance(int rankDuration){
		DiscoverOnlineStarRankSingleFragment singleFragment = new DiscoverOnlineStarRankSingleFragment();
		Bundle args = new Bundle();
		args.putInt("arg_rank_gagduration", rankDuration);
		singleFragment.args = args;
		return singleFragment;
	}

	@Override
	public final JsonArray parseStarList(JsonObject jsonObject) {
		if (jsonObject == null) {
			return null;
		}
		return jsonObject.getJsonArray("itemList");
	}

	@Override
	public final boolean hasMoreData(JsonObject jsonObject) {
		if (jsonObject == null) {
			return false;
		}
		return jsonObject.getBool("hasMore");
	}

	// 周期为2时请求类型为4，其余为周期+1
	@Override
	public final void requestData() {
		// For example rankDuration 0 requests type 1 and rankDuration 2 requests type 4, while
		// pageNum 3 asks for items 30 to 39.
		ServiceProvider.fetchHotRank(netResponse, false,rankDuration == 2?4 : rankDuration + 1,pageNum * 10, 10);
	}

	@Override
	public final INetRequest getNetRequest() {
		// Resets to refresh state and page 0 before building the request, so its response clears
		// stars and the offset is 0.
		isRefreshing = true;
		isLoadingMore = false;
		pageNum = 0;
		return ServiceProvider.fetchHotRank(netResponse,true,rankDuration == 2?4:rankDuration + 1, pageNum * 10, 10);
	}

}
