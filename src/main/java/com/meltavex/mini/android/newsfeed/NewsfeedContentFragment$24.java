/*
 * Network callback for one feed page. It drops responses that do not match the fragment's current
 * request. On success it logs timing, advances the page and keeps feed_list as adTargetArray. For
 * the default feed it places ads into that array. It then turns items into events, adds pending,
 * living-friend and birthday events, and posts $24$1 to show them and $24$2 to end loading. A
 * response JSON carrying an error is logged with duration -1 and handed to $24$3; a value that is
 * not a JsonObject is dropped without further action.
 */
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

class NewsfeedContentFragment$24 implements INetResponse {
    final NewsfeedContentFragment fragment;

    NewsfeedContentFragment$24(NewsfeedContentFragment newsfeedContentFragment) {
        this.fragment = newsfeedContentFragment;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        int i;
        // Called before the request check, so every response, stale ones included, runs
        // pauseRefresh(false).
        this.fragment.pauseRefresh(false);
        // A response for an older request returns here without touching the page, arrays or
        // events.
        if (!this.fragment.isSameRequest(iNetRequest)) {
            return;
        }
        if (jsonValue instanceof JsonObject) {
            JsonObject jsonObject = (JsonObject) jsonValue;
            if (Methods.noError(iNetRequest, jsonObject)) {
                // Refresh mode logs 1 for a refresh and 2 for any other load; duration is measured
                // from lastRequestTime.
                StatisticsLog.NEWS_FEED_REFRESH.log().setType(1).setDuration((int) (System.currentTimeMillis() - this.fragment.lastRequestTime)).setSource("20")
                        .setRefreshMode(String.valueOf(this.fragment.isRefresh ? 1 : 2)).commit();
                this.fragment.pureFeedCost = System.currentTimeMillis() - this.fragment.lastRequestTime;
                Methods.logInfo("feeddev", "# loadPureFeed Cost: " + this.fragment.pureFeedCost);
                // The page advances only on a successful response; failures leave it unchanged.
                int page = this.fragment.getCurrentPage() + 1;
                this.fragment.setPage(page);
                this.fragment.adTargetArray = jsonObject.getJsonArray("feed_list");
                this.fragment.parseAdPositions(jsonObject.getString("adposition"));
                // A missing feed_list gives a count of 0 in the log, and adTargetArray stays null
                // for the steps below.
                if (this.fragment.adTargetArray != null) {
                    i = this.fragment.adTargetArray.size();
                } else {
                    i = 0;
                }
                Methods.logInfo("feeddev", i > 0 ? "newsfeed count:" + i : "newsfeed count:0");
                if (this.fragment.isDefaultFeedCheck()) {
                    int status = NewsAdManager.getInstance().getStatus();
                    // With the default ad status, swapAdPositions is called in place of the Tanx
                    // insertion below.
                    if (status == NewsAdManager.DEFAULT) {
                        this.fragment.swapAdPositions();
                    } else if (status == NewsAdManager.STATUS_TANX && this.fragment.adSourceArray.size() > 0
                            && this.fragment.adTargetArray != null && this.fragment.adTargetArray.size() >= 3) {
                        // The Tanx branch needs at least one ad and at least 3 feed items. The
                        // first ad is tagged with type 55500000 and inserted at position 3. The ad
                        // object itself is changed by put and stays in adSourceArray.
                        JsonObject adJson = (JsonObject) this.fragment.adSourceArray.get(0);
                        adJson.put("type", 55500000L);
                        this.fragment.adTargetArray.insert(adJson, 3);
                    }
                    // The batch is reported for the default feed whether or not an ad was placed.
                    NewsfeedInsertUtil.reportFeedBatch(this.fragment.adSourceArray, this.fragment.adTargetArray, this.fragment.loadedIds, this.fragment.insertFeedCost, this.fragment.pureFeedCost, this.fragment.events.size());
                }
                List items = NewsfeedContentFragment.buildItemList(this.fragment.adTargetArray);
                ArrayList arrayList = new ArrayList();
                // A null or empty item list leaves arrayList empty, so only the inserted extras
                // below can reach the UI.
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
                // These three calls change arrayList before it is handed to $24$1, so they must
                // stay ahead of that post.
                this.fragment.insertPendingEvents(arrayList);
                this.fragment.insertLivingFriend(arrayList);
                this.fragment.insertBirthday(arrayList);
                this.fragment.runOnUiThread(new NewsfeedContentFragment$24$1(this, jsonObject, arrayList));
                // Load-more pages skip this step; only first pages and refreshes pass their JSON
                // to replaceCachedFeeds.
                if (!this.fragment.isLoadingMore) {
                    // Called with the same adTargetArray that the ad steps above may have changed.
                    this.fragment.replaceCachedFeeds(this.fragment.adTargetArray);
                }
                // Posted after $24$1, so on the UI thread the events are appended before the
                // refresh state and progress bar are reset.
                this.fragment.runOnUiThread(new NewsfeedContentFragment$24$2(this));
                this.fragment.horTipsBuilder.refreshTips();
                return;
            }
            // Failure path for a JSON error: logged with duration -1, and the page counter is left
            // as it was.
            StatisticsLog.NEWS_FEED_REFRESH.log().setType(1).setDuration(-1).setSource("20")
                    .setRefreshMode(String.valueOf(this.fragment.isRefresh ? 1 : 2)).commit();
            this.fragment.runOnUiThread(new NewsfeedContentFragment$24$3(this, jsonObject));
        }
    }
}
