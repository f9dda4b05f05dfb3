package com.meltavex.mini.android.newsfeed;

import com.meltavex.mini.android.newsfeed.insert.NewsfeedInsertUtil;
import com.meltavex.mini.android.newsfeed.newsad.NewsAdManager;
import com.meltavex.mini.android.statisticsLog.StatisticsLog;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Handles the main feed response on the network callback thread and posts the UI updates.
 */
class NewsfeedContentFragment$24 implements INetResponse {
    final NewsfeedContentFragment fragment;

    NewsfeedContentFragment$24(NewsfeedContentFragment newsfeedContentFragment) {
        this.fragment = newsfeedContentFragment;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        int i;
        // Runs before the request check, so it also happens for responses that are then dropped.
        NewsfeedContentFragment.access$12700(this.fragment, false);
        // Responses that fail this check are ignored entirely.
        if (!NewsfeedContentFragment.access$10200(this.fragment, iNetRequest)) {
            return;
        }
        // A value that is not a JsonObject leaves the UI untouched; no footer or progress change
        // is posted.
        if (jsonValue instanceof JsonObject) {
            JsonObject jsonObject = (JsonObject) jsonValue;
            if (Methods.noError(iNetRequest, jsonObject)) {
                // Refresh mode is logged as 1 for a refresh and 2 otherwise; the failure branch
                // logs duration -1.
                StatisticsLog.NEWS_FEED_REFRESH.log().setType(1).setDuration((int) (System.currentTimeMillis() - this.fragment.requestStartTime)).setSource("20")
                        .setRefreshMode(String.valueOf(this.fragment.isRefresh ? 1 : 2)).commit();
                this.fragment.pureFeedCost = System.currentTimeMillis() - this.fragment.requestStartTime;
                Methods.logInfo("feeddev", "# loadPureFeed Cost: " + this.fragment.pureFeedCost);
                // The page only advances on a successful response.
                int page = NewsfeedContentFragment.access$7000(this.fragment) + 1;
                this.fragment.setPage(page);
                this.fragment.feedJsonList = jsonObject.getJsonArray("feed_list");
                NewsfeedContentFragment.access$11600(this.fragment, jsonObject.getString("adposition"));
                if (this.fragment.feedJsonList != null) {
                    i = this.fragment.feedJsonList.size();
                } else {
                    i = 0;
                }
                Methods.logInfo("feeddev", i > 0 ? "newsfeed count:" + i : "newsfeed count:0");
                if (NewsfeedContentFragment.access$7200(this.fragment)) {
                    int status = NewsAdManager.getInstance().getStatus();
                    if (status == NewsAdManager.DEFAULT) {
                        NewsfeedContentFragment.access$7300(this.fragment);
                    } else if (status == NewsAdManager.SUCCESS && this.fragment.insertFeedList.size() > 0) {
                        JsonObject adJson = (JsonObject) this.fragment.insertFeedList.get(0);
                        adJson.put("type", 55500000L);
                        this.fragment.feedJsonList.insert(adJson, 3);
                    }
                    NewsfeedInsertUtil.reportFeedBatch(this.fragment.insertFeedList, this.fragment.feedJsonList, this.fragment.feedSource, this.fragment.insertFeedCost, this.fragment.pureFeedCost, NewsfeedContentFragment.access$7500(this.fragment));
                }
                // Events are built after the ad is inserted, so the ad becomes an event like any
                // other feed.
                List items = NewsfeedContentFragment.access$9800(this.fragment, this.fragment.feedJsonList);
                ArrayList arrayList = new ArrayList();
                if (items != null && items.size() > 0) {
                    Iterator it = items.iterator();
                    while (it.hasNext()) {
                        NewsfeedItem newsfeedItem = (NewsfeedItem) it.next();
                        NewsfeedEventWrapper.getInstance();
                        NewsfeedEvent createEvent = NewsfeedEventWrapper.createEvent(newsfeedItem, this.fragment);
                        if (createEvent != null) {
                            arrayList.add(createEvent);
                        }
                    }
                }
                NewsfeedContentFragment.access$11700(this.fragment, arrayList);
                NewsfeedContentFragment.access$12200(this.fragment, arrayList);
                NewsfeedContentFragment.access$12600(this.fragment, arrayList);
                // Both runnables go to the UI thread in this order: events and footer first, then
                // refresh completion.
                this.fragment.runOnUiThread(new NewsfeedContentFragment$24$1(this, jsonObject, arrayList));
                // Load-more pages skip this step; only first pages and refreshes pass their JSON
                // to access$12100.
                if (!this.fragment.isLoadingMore) {
                    NewsfeedContentFragment.access$12100(this.fragment, this.fragment.feedJsonList);
                }
                this.fragment.runOnUiThread(new NewsfeedContentFragment$24$2(this));
                this.fragment.loadingHelper.onLoadSuccess();
                return;
            }
            StatisticsLog.NEWS_FEED_REFRESH.log().setType(1).setDuration(-1).setSource("20")
                    .setRefreshMode(String.valueOf(this.fragment.isRefresh ? 1 : 2)).commit();
            this.fragment.runOnUiThread(new NewsfeedContentFragment$24$3(this, jsonObject));
        }
    }
}
