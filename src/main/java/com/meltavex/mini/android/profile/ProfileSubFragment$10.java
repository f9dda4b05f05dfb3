/*
 * Handles the response for a short-video list page. On a valid object it parses shortvideo_list
 * into feed items and marks each one as a profile feed, and as the user's own when the viewed user
 * matches the signed-in user. It wraps the items into events and appends them to the fragment's
 * list. It then advances the page number, decides from the server count whether more pages exist,
 * reports that through postRefreshDone, and on the last page posts a footer update. refreshTitle
 * runs after every response, including errors and non-object bodies.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.newsfeed.NewsfeedEventWrapper;
import com.meltavex.mini.android.newsfeed.NewsfeedItem;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;
import java.util.List;

class ProfileSubFragment$10 implements INetResponse {
    final ProfileSubFragment fragment;

    ProfileSubFragment$10(ProfileSubFragment profileSubFragment) {
        this.fragment = profileSubFragment;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        if (jsonValue != null && jsonValue instanceof JsonObject) {
            JsonObject jsonObject = (JsonObject) jsonValue;
            if (Methods.noError(iNetRequest, jsonObject, false) && jsonObject != null) {
                // A refresh replaces the list, so old events and the seen-id set are dropped
                // before the new events are added.
                if (this.fragment.refreshing.get()) {
                    this.fragment.feedEvents.clear();
                    this.fragment.seenFeedIds.clear();
                }
                JsonArray shortVideoArray = jsonObject.getJsonArray("shortvideo_list");
                List items = this.fragment.parseFeedItems(shortVideoArray);
                List<NewsfeedEvent> events = new ArrayList<>();
                // A null or empty parse result still counts as a loaded page; it just adds no
                // events.
                if (!(items == null || items.size() <= 0)) {
                    for (NewsfeedItem newsfeedItem : (List<NewsfeedItem>) items) {
                        boolean z;
                        // The own-feed check uses the profile model's uid when a model exists, and
                        // falls back to the fragment's userId otherwise.
                        if (this.fragment.profileModel != null) {
                            if (this.fragment.profileModel.uid == Variables.user_id) {
                                z = true;
                            } else {
                                z = false;
                            }
                        } else if (this.fragment.userId == Variables.user_id) {
                            z = true;
                        } else {
                            z = false;
                        }
                        newsfeedItem.isOwnFeed = z;
                        newsfeedItem.isProfileFeed = true;
                        // Items the wrapper cannot turn into an event (null) are skipped.
                        NewsfeedEvent createEvent = NewsfeedEventWrapper.getInstance().createEvent(newsfeedItem, this.fragment);
                        if (createEvent != null) {
                            events.add(createEvent);
                        }
                    }
                }
                // The page number advances on every successful response, even one with no items.
                this.fragment.mPageNo = this.fragment.mPageNo + 1;
                this.fragment.feedEvents.addAll(events);
                // More pages exist while the server count exceeds the pages loaded times 40. For
                // example, after two pages the bound is 80, and a count of 95 means more.
                boolean hasMore = jsonObject.getNum("count") > ((long) (this.fragment.mPageNo - 1)) * 40;
                // An empty page during a refresh ends paging whatever the server count says.
                if (events.size() == 0 && this.fragment.refreshing.get()) {
                    hasMore = false;
                }
                this.fragment.postRefreshDone(hasMore);
                if (!hasMore) {
                    // The footer change is posted to the application handler, so it runs on that
                    // handler's thread.
                    RenrenApplication.getApplicationHandler().post(new ProfileSubFragment$10$1(this));
                }
            }
        }
        this.fragment.refreshTitle();
    }
}
