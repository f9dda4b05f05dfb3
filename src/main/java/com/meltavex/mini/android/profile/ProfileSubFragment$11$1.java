/*
 * Runnable that finishes a paged feed load on the handler's thread. It advances the page number,
 * decides whether more pages exist, stores a page-size value for the minifeed type, reports the
 * result and appends the parsed events.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.utils.json.JsonObject;

import java.util.ArrayList;

class ProfileSubFragment$11$1 implements Runnable {
    private ArrayList list;
    private JsonObject object;
    private ProfileSubFragment$11 outer;

    ProfileSubFragment$11$1(ProfileSubFragment$11 profileSubFragment$11, JsonObject jsonObject, ArrayList arrayList) {
        this.outer = profileSubFragment$11;
        this.object = jsonObject;
        this.list = arrayList;
    }

    @Override
    public void run() {
        boolean hasmore;
        this.outer.fragment.mPageNo = this.outer.fragment.mPageNo + 1;
        if (this.outer.fragment.mType.equals("profile_minifeed")) {
            // Minifeed and gossip follow the server's has_more flag, which must be exactly 1;
            // other types assume more pages while a full page of 40 came back.
            if (this.object.getNum("has_more") == 1) {
                hasmore = true;
            } else {
                hasmore = false;
            }
        } else if (this.outer.fragment.mType.equals("profile_gossip")) {
            if (this.object.getNum("has_more") == 1) {
                hasmore = true;
            } else {
                hasmore = false;
            }
        } else if (this.list.size() < 40) {
            hasmore = false;
        } else {
            hasmore = true;
        }
        if (this.outer.fragment.mType.equals("profile_minifeed")) {
            // pageSize is read by the refresh runnable, where a value of 0 keeps other users'
            // pages from loading their feed.
            this.outer.fragment.pageSize = (int) this.object.getNum("main_privacy_open");
        }
        this.outer.fragment.postRefreshDone(hasmore);
        if (!hasmore && this.outer.fragment.listView != null) {
            this.outer.fragment.listView.setShowFooterNoMoreComments();
        }
        // Events are appended only after postRefreshDone and the footer change.
        this.outer.fragment.feedEvents.addAll(this.list);
    }
}
