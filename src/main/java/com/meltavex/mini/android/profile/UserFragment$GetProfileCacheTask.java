/*
 * Loads the cached profile for one uid off the main thread and then binds it, falling back to a
 * network load when no profile is cached. doInBackground reads the user, cover and feed caches
 * into a UserFragment$CacheHolder, plus the visitor and group caches for users that are not
 * special. onPostExecute rebuilds the model, cover, feed list, visitor strip and groups section
 * from whichever pieces exist, using the same group parsing as UserFragment$46$1. Missing pieces
 * leave their views as they were, and only a missing profile triggers requestProfileData.
 */
package com.meltavex.mini.android.profile;

import android.os.AsyncTask;

import com.meltavex.mini.android.profile.innerlist.ProfileGroups;
import com.meltavex.mini.android.utils.JasonFileUtil;
import com.meltavex.mini.android.utils.JasonFileUtil$JASONCACHETYPE;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import android.view.View;

class UserFragment$GetProfileCacheTask extends AsyncTask {
    private UserFragment fragment;

    private UserFragment$GetProfileCacheTask(UserFragment userFragment) {
        this.fragment = userFragment;
    }

    UserFragment$GetProfileCacheTask(UserFragment userFragment, byte b) {
        this(userFragment);
    }

    @Override // android.os.AsyncTask
    protected Object doInBackground(Object... objArr) {
        UserFragment$CacheHolder userFragment$CacheHolder = null;
        // The execute arguments must be a Long[] whose first element is the uid. It becomes the
        // decimal string used as every cache key.
        Long[] lArr = (Long[]) objArr;
        // A cancelled task returns null both before and after the reads. AsyncTask then calls
        // onCancelled rather than onPostExecute, so onPostExecute never receives that null.
        if (!isCancelled()) {
            UserFragment$CacheHolder userFragment$CacheHolder2 = new UserFragment$CacheHolder(this.fragment, (byte) 0);
            String valueOf = String.valueOf(lArr[0]);
            // Special users never have their visitor or group caches read, so those holder fields
            // stay null and their sections are not touched after loading.
            if (!this.fragment.isSpecialUser) {
                userFragment$CacheHolder2.visitorJson = (JsonObject) JasonFileUtil.readJson(JasonFileUtil$JASONCACHETYPE.PROFILE_VISITOR, valueOf);
                userFragment$CacheHolder2.groupJson = (JsonObject) JasonFileUtil.readJson(JasonFileUtil$JASONCACHETYPE.PROFILE_GROUP, valueOf);
            }
            userFragment$CacheHolder2.profileJson = (JsonObject) JasonFileUtil.readJson(JasonFileUtil$JASONCACHETYPE.PROFILE_USER, valueOf);
            userFragment$CacheHolder2.coverJson = (JsonObject) JasonFileUtil.readJson(JasonFileUtil$JASONCACHETYPE.PROFILE_COVER, valueOf);
            userFragment$CacheHolder2.feedJson = (JsonObject) JasonFileUtil.readJson(JasonFileUtil$JASONCACHETYPE.PROFILE_FEED, valueOf);
            userFragment$CacheHolder = isCancelled() ? null : userFragment$CacheHolder2;
        }
        return userFragment$CacheHolder;
    }

    @Override // android.os.AsyncTask
    protected void onPostExecute(Object obj) {
        UserFragment$CacheHolder userFragment$CacheHolder = (UserFragment$CacheHolder) obj;
        ArrayList requests = new ArrayList();
        long j = this.fragment.profileModel.uid;
        // Without a cached profile, the other cached pieces are ignored and every section is
        // requested from the network with the fragment's response handlers.
        if (userFragment$CacheHolder.profileJson == null) {
            // nothing cached: load everything from the network
            this.fragment.profileDataHelper.requestProfileData(this.fragment.profileModel.uid, this.fragment.isSpecialUser, this.fragment.feedResponse, this.fragment.albumResponse, this.fragment.pageResponse, this.fragment.friendCountResponse, this.fragment.visitCountResponse, this.fragment.profileResponse, null, null);
        } else {
            // Views are prepared before any cached data is bound to them.
            this.fragment.prepareViews();
            if (userFragment$CacheHolder.profileJson != null) {
                // A special user gets a new model from the shared ProfileDataHelper, which
                // replaces profileModel. Otherwise the existing profileModel is passed to the
                // fragment's own helper.
                if (this.fragment.isSpecialUser) {
                    this.fragment.profileModel = ProfileDataHelper.getInstance().parseModel(userFragment$CacheHolder.profileJson, null);
                } else {
                    this.fragment.profileDataHelper.parseModel(userFragment$CacheHolder.profileJson, this.fragment.profileModel);
                }
                // bindData runs after parsing, so it reads the model built from the cache.
                this.fragment.bindData();
            } else {
                requests.add(ProfileDataHelper.requestFeedsByTypes(j, 1, 1, this.fragment.feedResponse, true));
            }
            if (userFragment$CacheHolder.coverJson != null) {
                this.fragment.coverModel = new CoverModel(userFragment$CacheHolder.coverJson);
                this.fragment.coverView.setCoverInfo(this.fragment.coverModel);
            }
            if (userFragment$CacheHolder.feedJson != null) {
                JsonArray feedArray = userFragment$CacheHolder.feedJson.getJsonArray("feed_list");
                this.fragment.prepareFeedViews();
                this.fragment.isFirstLoad = true;
                // isFirstLoad is set and clearFeedOnRefresh is called before the cached feed is
                // appended to feedItems. The adapter, if it exists yet, is then given the whole
                // list.
                this.fragment.clearFeedOnRefresh();
                this.fragment.feedItems.addAll(this.fragment.buildFeedList(feedArray));
                if (this.fragment.feedAdapter != null) {
                    this.fragment.feedAdapter.setData(this.fragment.feedItems);
                }
            }
            if (userFragment$CacheHolder.visitorJson != null) {
                ArrayList visitors = ProfileDataHelper.getInstance().parseVisitors(userFragment$CacheHolder.visitorJson, this.fragment.profileModel);
                // The count is truncated to int. Zero hides sharedFriendsContainer only when the
                // groups adapter is empty, while a negative count still passes the parsed visitors
                // to visitorAdapter but then hides the container.
                int count = (int) userFragment$CacheHolder.visitorJson.getNum("count");
                if (count == 0) {
                    if (this.fragment.groupsAdapter == null || this.fragment.groupsAdapter.getCount() <= 0) {
                        this.fragment.sharedFriendsContainer.setVisibility(View.GONE);
                    }
                } else {
                    this.fragment.visitorAdapter.setItems(visitors);
                    if (count > 0) {
                        this.fragment.profileModel.visitorCount = count;
                    }
                    // Example: a count of 12 sets visitorCount to 12, ends the label in (12) and
                    // sets the adapter count to 12. visitText is set as well only when viewing
                    // another, non-special user.
                    if (count > 0) {
                        this.fragment.sharedFriendsCountText.setText("\u6700\u8fd1\u6765\u8bbf  (" + this.fragment.profileModel.visitorCount + ")");
                        this.fragment.visitorAdapter.setCount(this.fragment.profileModel.visitorCount);
                        if (!this.fragment.isOwnProfile && !this.fragment.isSpecialUser) {
                            this.fragment.visitText.setText("\u6700\u8fd1\u6765\u8bbf" + Profile2015Util.formatCount(this.fragment.profileModel.visitorCount));
                        }
                    } else {
                        this.fragment.sharedFriendsContainer.setVisibility(View.GONE);
                    }
                }
            }
            // Mirrors the network handling in UserFragment$46$1: parsed groups plus groupType 3
            // placeholders for the private count, sorted by type.
            if (userFragment$CacheHolder.groupJson != null) {
                JsonArray groupArray = userFragment$CacheHolder.groupJson.getJsonArray("group_list");
                ArrayList arrayList = new ArrayList();
                int privateGroupCount = (int) userFragment$CacheHolder.groupJson.getNum("private_group_Num");
                if (groupArray != null && groupArray.size() > 0) {
                    int size = groupArray.size();
                    for (int i = 0; i < size; i++) {
                        JsonObject jsonObject = (JsonObject) groupArray.get(i);
                        if (jsonObject != null) {
                            ProfileGroups profileGroups = new ProfileGroups();
                            profileGroups.parse(jsonObject);
                            arrayList.add(profileGroups);
                        }
                    }
                }
                // private groups are shown as placeholder entries of type 3
                for (int i2 = 0; i2 < privateGroupCount; i2++) {
                    ProfileGroups profileGroups2 = new ProfileGroups();
                    profileGroups2.groupType = 3;
                    arrayList.add(profileGroups2);
                }
                if (arrayList.size() == 0) {
                    // Unlike the network path, an empty cached list hides the section only if the
                    // adapter has no items, and a non-empty one leaves groupsSection visibility
                    // unchanged.
                    if (this.fragment.groupsAdapter == null || this.fragment.groupsAdapter.getCount() <= 0) {
                        this.fragment.groupsSection.setVisibility(View.GONE);
                    }
                } else if (arrayList.size() > 0) {
                    Collections.sort(arrayList, new UserFragment$GetProfileCacheTask$1(this));
                    this.fragment.groupsAdapter.setItems(arrayList);
                    this.fragment.groupsLayout.setVisibility(View.VISIBLE);
                    this.fragment.groupsMoreButton.setVisibility(View.GONE);
                    // Example: one parsed group and a private count of 2 give three entries and a
                    // title ending in (3).
                    this.fragment.groupsTitle.setText((this.fragment.isOwnProfile ? "\u6211" : this.fragment.profileModel.user_name) + "\u7684\u7fa4(" + arrayList.size() + ")");
                }
            }
            // listView may not exist yet, and when it does, its refresh animation is stopped once
            // the cached data is shown.
            if (this.fragment.listView != null) {
                this.fragment.listView.cancelRefreshAnimation();
            }
        }
    }
}
