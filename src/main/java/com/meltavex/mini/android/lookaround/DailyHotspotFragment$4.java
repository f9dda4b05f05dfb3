/*
 * Handles the network reply for a hot-list request, used by refresh and load-more alike. It reads
 * the type and page from the request's Bundle extra. On a valid reply it parses and stores items
 * through handleResponse, then posts DailyHotspotFragment$4$1. On an error reply it sets hasError
 * and posts DailyHotspotFragment$4$2. Replies that are not JSON objects, or that arrive while the
 * static destroyed flag is set, are dropped.
 */
package com.meltavex.mini.android.lookaround;

import android.os.Bundle;

import com.meltavex.mini.android.utils.JasonFileUtil;
import com.meltavex.mini.android.utils.JasonFileUtil$JASONCACHETYPE;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class DailyHotspotFragment$4
  implements INetResponse
{
  final DailyHotspotFragment fragment;
  /**
   * Read by DailyHotspotFragment$4$2 to decide whether to show the network error text.
   */
  boolean hasError;

  DailyHotspotFragment$4(DailyHotspotFragment dailyHotspotFragment)
  {
    this.fragment = dailyHotspotFragment;
    this.hasError = false;
  }

  @Override
  public final void onResponse(INetRequest request, JsonValue jsonValue) {
    if (DailyHotspotFragment.destroyed) {
      return;
    }

    if ((jsonValue instanceof JsonObject)) {
      // These defaults apply when the request carries no Bundle: type 1, treated as a first page.
      int requestType = 1;
      boolean isRefresh = false;
      if (request != null) {
        Bundle bundle = (Bundle)request.getExtra();
        if (bundle != null) {
          requestType = bundle.getInt("current_type", 1);
          // Page 2 and later count as appended pages (isRefresh). Page 1, or a missing key, which
          // Bundle.getInt reads as 0, replaces the tab's stored items.
          isRefresh = bundle.getInt("current_page") > 1;
        }
      }
      boolean isReGet = !isRefresh;
      JsonObject jsonObject = (JsonObject)jsonValue;
      if (Methods.noError(request, jsonObject)) {
        if (requestType == 5)
        {
          // Only type 5 replies are written to the HOT_SPOT cache.
          JasonFileUtil.saveCache(JasonFileUtil$JASONCACHETYPE.HOT_SPOT, jsonValue);
        }
        this.hasError = false;
        // Parsing and storing run on the thread that delivered the reply; only the view updates
        // are handed to runOnUiThread.
        this.fragment.handleResponse(requestType, isRefresh, jsonObject);
        boolean bool = this.fragment.hasMoreItems(requestType);
        new StringBuilder("isShownMore is ").append(bool).append(", isRefresh is ").append(isRefresh);
        this.fragment.activity.runOnUiThread(new DailyHotspotFragment$4$1(this, bool, isReGet, requestType));
        return;
      }
      this.hasError = true;
      this.fragment.activity.runOnUiThread(new DailyHotspotFragment$4$2(this, requestType));
    }
  }
}
