/*
 * Supplies the star-ticket ranking to the shared rank fragment base. It provides the response keys
 * for the item list and the has-more flag, the paged request, and a rank-position parser, with 20
 * items per page.
 */
package com.meltavex.mini.android.discover;

import android.content.Context;
import android.os.Bundle;

import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;

public class DiscoverStarPageRankFragment extends DiscoverRankBaseSingleFragment {
  private int count = 20;

  public static DiscoverStarPageRankFragment newInstance(int tabIndex) {
    DiscoverStarPageRankFragment dose = new DiscoverStarPageRankFragment();
    Bundle args = new Bundle();
    args.putInt("arg_rank_gagduration", 4);
    dose.args = args;
    return dose;
  }

  @Override
  public final JsonArray getItemList(JsonObject jsonObject) {
    // A null response yields no items rather than failing.
    if (jsonObject == null) {
      return null;
    }
    return jsonObject.getJsonArray("starItemList");
  }

  @Override
  public final boolean hasMoreItems(JsonObject jsonObject) {
    if (jsonObject == null) {
      return false;
    }
    return jsonObject.getBool("hasMore");
  }

  @Override
  public final void onStop() {
    super.onStop();
    refreshHeader();
  }

  @Override
  public final void requestPage() {
    // The offset is count * pageIndex, so with 20 per page, page 2 starts at item 40.
    ServiceProvider.getVipStarRank(responseListener, false,
                                   4, count * pageIndex, count);
  }

  @Override
  public final DiscoverOnlineStarInfo parseStarInfo(JsonObject object, int position) {
    // Positions are offset by count * (pageIndex - 1), so if pageIndex has already been advanced
    // past the loaded page, ranks continue across pages. For example, with pageIndex 2 the item at
    // position 3 becomes 23.
    return DiscoverOnlineStarInfo.
           parseStarTicketStar(object, position + count * (pageIndex - 1));
  }

  @Override
  public final DiscoverRankBaseAdapter createAdapter(Context context) {
    return new DiscoverOnlineStarRankAdapter(context);
  }
}
