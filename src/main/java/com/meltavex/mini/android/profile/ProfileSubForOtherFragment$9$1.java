/*
 * Runnable that applies one parsed profile feed page on the application handler. It advances the
 * page number and decides whether more pages remain. It updates the fragment's has-more flag and
 * footer, then appends the converted events to feedEvents.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.utils.json.JsonObject;

import java.util.ArrayList;

class ProfileSubForOtherFragment$9$1 implements Runnable {
    private ProfileSubForOtherFragment$9 response;
    private ArrayList arrayList;
    private JsonObject jsonObject;

    ProfileSubForOtherFragment$9$1(ProfileSubForOtherFragment$9 profileSubForOtherFragment$9, JsonObject jsonObject, ArrayList arrayList) {
        this.response = profileSubForOtherFragment$9;
        this.jsonObject = jsonObject;
        this.arrayList = arrayList;
    }

    @Override
    public void run() {
        // The page number goes up before the has-more test; for non-feed types, 40 returned items
        // count as more pages, while 39 mark the last page.
        this.response.fragment.mPageNo++;
        // feed and gossip lists report "has_more"; other lists assume more when a full page came back
        boolean hasMore = (this.response.fragment.mType.equals("profile_minifeed") || this.response.fragment.mType.equals("profile_gossip")) ? this.jsonObject.getNum("has_more") == 1L : this.arrayList.size() >= 40;
        if (this.response.fragment.mType.equals("profile_minifeed")) {
            this.jsonObject.getNum("main_privacy_open");
        }
        this.response.fragment.setHasMore(hasMore);
        if (!hasMore && this.response.fragment.listView != null) {
            this.response.fragment.listView.setShowFooterNoMoreComments();
        }
        // The events are appended after the footer update, so they join feedEvents even when no
        // pages remain.
        this.response.fragment.feedEvents.addAll(this.arrayList);
    }
}
