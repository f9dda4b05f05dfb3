/*
 * Network callback for the profile's short-video list. The "shortvideo_list" of a valid response
 * becomes feed items, each marked as from the profile and as the user's own or not. The items are
 * wrapped into events and appended to feedEvents, after a refresh first empties it. Then mPageNo
 * advances and "count" decides whether more pages remain, with the no-more footer posted when none
 * do.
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
import java.util.Iterator;
import java.util.List;

class ProfileSubForOtherFragment$8 implements INetResponse {
    final ProfileSubForOtherFragment fragment;

    ProfileSubForOtherFragment$8(ProfileSubForOtherFragment profileSubForOtherFragment) {
        this.fragment = profileSubForOtherFragment;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        // Null, non-object or error responses skip every list change and go straight to
        // finishLoading.
        if (!(jsonValue == null || !(jsonValue instanceof JsonObject) || !Methods.noError(iNetRequest, (JsonObject) jsonValue, false))) {
            JsonObject jsonObject = (JsonObject) jsonValue;
            if (jsonObject != null) {
                JsonArray videoArray;
                if (this.fragment.isRefreshing.get()) {
                    this.fragment.feedEvents.clear();
                    this.fragment.feedEvents.clear();
                }
                boolean hasMore = false;
                videoArray = jsonObject.getJsonArray("shortvideo_list");
                List items = this.fragment.convertItems(videoArray);
                ArrayList events = new ArrayList();
                if (items != null && items.size() > 0) {
                    Iterator it = items.iterator();
                    while (it.hasNext()) {
                        NewsfeedItem newsfeedItem = (NewsfeedItem) it.next();
                        // isSelf compares the logged-in user id with the loaded profile model's
                        // uid, or with the fragment's userId while no profile model is loaded.
                        newsfeedItem.isSelf = this.fragment.profileModel != null ? this.fragment.profileModel.uid == Variables.user_id : this.fragment.userId == Variables.user_id;
                        newsfeedItem.fromProfile = true;
                        NewsfeedEventWrapper.getInstance();
                        // Items for which createEvent returns null are dropped, so events can be
                        // shorter than items.
                        NewsfeedEvent event = NewsfeedEventWrapper.createEvent(newsfeedItem, this.fragment);
                        if (event != null) {
                            events.add(event);
                        }
                    }
                }
                this.fragment.mPageNo++;
                this.fragment.feedEvents.addAll(events);
                // Pages count as 40 items: with count 100, the first response makes mPageNo 2 and
                // 100 > 80 means more; the second makes it 3 and 100 > 120 is false.
                if (jsonObject.getNum("count") > ((long) (this.fragment.mPageNo * 40))) {
                    hasMore = true;
                }
                // an empty first page never offers more
                if (events.size() == 0 && this.fragment.isRefreshing.get()) {
                    hasMore = false;
                }
                this.fragment.setHasMore(hasMore);
                if (!hasMore) {
                    // The footer change is posted to the application handler instead of made here,
                    // so the list view is touched on that handler's thread.
                    RenrenApplication.getApplicationHandler().post(new ProfileSubForOtherFragment$8$1(this));
                }
            }
        }
        // Runs after both the handled path and the skipped path, so loading ends either way.
        ProfileSubForOtherFragment.finishLoading(this.fragment);
    }
}
