/*
 * Configures the generic rank fragment for the share ranking: it reads entries from
 * shareLiveRankInfoList, always reports no further page, shows a single tag, and requests 10 items
 * at offset pageIndex * 10 through ServiceProvider.getShareRank.
 */
package com.meltavex.mini.android.discover;

import android.content.Context;
import android.os.Bundle;

import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;

public class DiscoverOnlineStarShareSingleFragment extends DiscoverRankBaseSingleFragment{

	private static DiscoverOnlineStarShareSingleFragment newInstance(int rankDuration) {
		DiscoverOnlineStarShareSingleFragment fragment = new DiscoverOnlineStarShareSingleFragment();
		Bundle args = new Bundle();
		args.putInt("arg_rank_gagduration",rankDuration);
		fragment.args = args;
		return fragment;
	}

	@Override
	public final JsonArray getItemList(JsonObject jsonObject){
		if (jsonObject == null) {
			return null;
		}
		return jsonObject.getJsonArray("shareLiveRankInfoList");
	}

	@Override
	public final boolean hasMoreItems(JsonObject jsonObject) {
		// Always false, whatever the response holds, so this source never reports a further page.
		return false;
	}

	@Override
	public final void requestPage() {
		ServiceProvider.getShareRank(responseListener, false,pageIndex * 10, 10);
	}

	@Override
	public final boolean hasTagBar() {
		return true;
	}

	@Override
	public final void setupTags() {
		tagNames = new String[] {"周榜"};
	}

	@Override
	protected final void appendItems(JsonArray jsonArray, boolean isRefreshing, int rankDuration) {
		// A refresh clears starList first; each entry is cast to JsonObject and parsed with
		// parseOnlinePlayer, its position i restarting at 0 on every call, and null results are
		// dropped.
		if (isRefreshing) {
			starList.clear();
		}

		if (jsonArray != null && jsonArray.size() > 0) {
			int len = jsonArray.size();
			for (int i = 0; i < len; i++) {
				DiscoverOnlineStarInfo info = DiscoverOnlineStarInfo.parseOnlinePlayer(
						(JsonObject) jsonArray.get(i), rankDuration, i);
				if (info != null) {
					starList.add(info);
				}
			}
		}
	}

	@Override
	public final DiscoverOnlineStarInfo parseStarInfo(JsonObject dataObject,int rankDuration) {
		// Single entries go through parseDiscoverStar, while the list path above uses
		// parseOnlinePlayer.
		return DiscoverOnlineStarInfo.parseDiscoverStar(dataObject,rankDuration);
	}

	@Override
	public final DiscoverRankBaseAdapter createAdapter(Context context) {
		return new DiscoverOnlineStarRankAdapter(context);
	}
}
