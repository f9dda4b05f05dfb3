/*
 * Handles the reply to a feed-by-tag request. It first posts progress-bar dismissal, then branches
 * on Methods.noError. On success it parses "feed_list" into items, turns each into an event and
 * keeps the non-null ones, caches the reply under suffix "-1" when it answers page 1, and posts
 * $3$1 to apply it. On failure with an empty list it clears the feeds, rebuilds events from that
 * cached page and posts $3$2. The other failure cases post only an empty-state update.
 */
package com.meltavex.mini.android.newsfeed;

import com.meltavex.mini.android.utils.JasonFileUtil;
import com.meltavex.mini.android.utils.JasonFileUtil$JASONCACHETYPE;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class NewsfeedContentRecommendFragment$3 implements INetResponse {
    final NewsfeedContentRecommendFragment fragment;

    NewsfeedContentRecommendFragment$3(NewsfeedContentRecommendFragment newsfeedContentRecommendFragment) {
        this.fragment = newsfeedContentRecommendFragment;
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue jsonValue) {
        // The cast assumes the reply is a JSON object; any other JsonValue subtype throws
        // ClassCastException here.
        JsonObject jsonObject = (JsonObject) jsonValue;
        // Posted before any branch, so the progress bar is dismissed on every outcome.
        this.fragment.loadWhenReady();
        if (!Methods.noError(request, jsonObject)) {
            // When events are already displayed, or the list is null, they stay as they are and
            // only the empty state is refreshed.
            if (this.fragment.feedEvents == null || this.fragment.feedEvents.size() != 0) {
                this.fragment.runOnUiThread(new NewsfeedContentRecommendFragment$3$4(this));
                return;
            }
            // Nothing is shown yet, so fall back to the cached first page
            this.fragment.clearFeeds();
            // Reads the copy that the success path saves under the same cache type and suffix.
            JsonObject cachedJson = (JsonObject) JasonFileUtil.readJson(JasonFileUtil$JASONCACHETYPE.RECOMMEND_FEED, "-1");
            // A missing or empty cached object leaves nothing to show, so only the empty state is
            // updated.
            if (cachedJson == null || cachedJson.size() <= 0) {
                this.fragment.runOnUiThread(new NewsfeedContentRecommendFragment$3$3(this));
                return;
            }
            this.fragment.feedList = cachedJson.getJsonArray("feed_list");
            List parseFeedItems = NewsfeedContentRecommendFragment.parseFeedItems(this.fragment.feedList);
            final List arrayList = new ArrayList();
            // An empty parse result ends the method here with nothing posted to the UI thread.
            if (parseFeedItems != null && parseFeedItems.size() > 0) {
                Iterator it = parseFeedItems.iterator();
                while (it.hasNext()) {
                    NewsfeedItem newsfeedItem = (NewsfeedItem) it.next();
                    NewsfeedEventWrapper.getInstance();
                    // createEvent may return null for an item; such items are skipped.
                    NewsfeedEvent event = NewsfeedEventWrapper.createEvent(newsfeedItem, this.fragment);
                    if (event != null) {
                        arrayList.add(event);
                    }
                }
                this.fragment.runOnUiThread(new NewsfeedContentRecommendFragment$3$2(this, arrayList));
                return;
            }
            return;
        }
        // Success path: the reply's "feed_list" becomes the fragment's current list.
        this.fragment.feedList = jsonObject.getJsonArray("feed_list");
        List parseFeedItems2 = NewsfeedContentRecommendFragment.parseFeedItems(this.fragment.feedList);
        final List events = new ArrayList();
        if (parseFeedItems2 != null && parseFeedItems2.size() > 0) {
            // Only a page-1 reply is saved, so the failure fallback above reads a first page.
            if (this.fragment.pageIndex == 1) {
                JasonFileUtil.saveJsonWithSuffix(JasonFileUtil$JASONCACHETYPE.RECOMMEND_FEED, "-1", jsonObject);
            }
            Iterator it2 = parseFeedItems2.iterator();
            while (it2.hasNext()) {
                NewsfeedItem newsfeedItem2 = (NewsfeedItem) it2.next();
                NewsfeedEventWrapper.getInstance();
                NewsfeedEvent event2 = NewsfeedEventWrapper.createEvent(newsfeedItem2, this.fragment);
                if (event2 != null) {
                    events.add(event2);
                }
            }
        }
        // Posted even when the list is empty, so the page counter still advances and the empty
        // state is still updated.
        this.fragment.runOnUiThread(new NewsfeedContentRecommendFragment$3$1(this, events));
    }
}
