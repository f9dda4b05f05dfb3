/*
 * Runnable that prepares the feed list and may start loading. After ensureVoiceRecords, a
 * near-empty list is filled from cached feed JSON: items become events, posted to the UI thread
 * through $22$1. Otherwise the existing events are rebound through $22$2. A refresh then calls
 * loadFeedList with the stored params. For the default feed, NewsAdManager may be asked to refresh
 * its status.
 */
package com.meltavex.mini.android.newsfeed;

import com.meltavex.mini.android.newsfeed.newsad.NewsAdManager;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class NewsfeedContentFragment$22 implements Runnable {
    final NewsfeedContentFragment fragment;
    private JsonObject params;

    NewsfeedContentFragment$22(NewsfeedContentFragment newsfeedContentFragment, JsonObject jsonObject) {
        this.fragment = newsfeedContentFragment;
        this.params = jsonObject;
    }

    @Override
    public void run() {
        this.fragment.ensureVoiceRecords();
        // Zero or one event counts as empty, so cached feeds are shown; with two or more, the
        // current events are re-sent to the adapter instead.
        if (this.fragment.events.size() <= 1) {
            JsonArray cachedFeeds = this.fragment.loadCachedFeeds();
            if (cachedFeeds != null && cachedFeeds.size() > 0) {
                List items = NewsfeedContentFragment.buildItemList(cachedFeeds);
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
                    // Posted only when the cached JSON produced items; with no cache or an empty
                    // one, nothing is posted and the list stays as it was.
                    this.fragment.runOnUiThread(new NewsfeedContentFragment$22$1(this, arrayList));
                }
            }
        } else {
            this.fragment.runOnUiThread(new NewsfeedContentFragment$22$2(this));
        }
        // The load runs after the UI posts are queued, whether the cache was used or not.
        if (this.fragment.isRefresh) {
            this.fragment.loadFeedList(this.params);
        }
        // All five conditions must hold: default feed, not loading more, ads not yet requested, ad
        // status 0, and requests not blocked.
        if (this.fragment.isDefaultFeedCheck() && !this.fragment.isLoadingMore && !this.fragment.adRequested && NewsAdManager.getInstance().getStatus() == 0 && !NewsfeedContentFragment.shouldBlockRequest()) {
            NewsAdManager.getInstance().refreshStatus();
        }
    }
}
