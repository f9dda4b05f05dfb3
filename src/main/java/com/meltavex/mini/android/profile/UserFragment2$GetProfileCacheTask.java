/*
 * Loads a profile's cached JSON off the UI thread and then applies it to the fragment. The task is
 * executed with the profile id as its first Long argument. doInBackground reads each cache type
 * into a CacheHolder; onPostExecute then either starts a full network request, when no cached
 * profile exists, or fills the profile model, cover, feed, emotion and group row from the cached
 * sections. Cancellation or any read failure produces a null holder, which only stops the list's
 * refresh animation. The group cache it reads is the one UserFragment2$47$1 writes for the user's
 * own profile.
 */
package com.meltavex.mini.android.profile;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.meltavex.mini.android.profile.innerlist.ProfileGroups;
import com.meltavex.mini.android.utils.JasonFileUtil;
import com.meltavex.mini.android.utils.JasonFileUtil$JASONCACHETYPE;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;

import java.util.ArrayList;

/**
 * The result type is the CacheHolder; only the first Long parameter is used.
 */
class UserFragment2$GetProfileCacheTask extends AsyncTask<Long, Integer, UserFragment2$CacheHolder> {
    private UserFragment2 fragment;

    UserFragment2$GetProfileCacheTask(UserFragment2 fragment, byte b) {
        this(fragment);
    }

    private UserFragment2$GetProfileCacheTask(UserFragment2 fragment) {
        this.fragment = fragment;
    }

    /**
     * Returns null when the task is cancelled before the reads start, when it is cancelled after
     * the reads finish, or when any exception is thrown.
     */
    private UserFragment2$CacheHolder loadCache(Long... targetid) {
        UserFragment2$CacheHolder holder = null;
        if (!isCancelled()) {
            holder = new UserFragment2$CacheHolder(this.fragment, (byte) 0);
            try {
                // Calling with no ids throws an ArrayIndexOutOfBoundsException here. The catch
                // below turns that into a null result.
                String profileId = String.valueOf(targetid[0]);
                // Group cache is read only for people, not pages, so groupListJson stays null for
                // a page.
                if (!this.fragment.isPage) {
                    JasonFileUtil.readJson(JasonFileUtil$JASONCACHETYPE.PROFILE_BRIEF_USER, profileId);
                    JsonObject groupJson = (JsonObject) JasonFileUtil.readJson(JasonFileUtil$JASONCACHETYPE.PROFILE_GROUP, profileId);
                    holder.groupListJson = groupJson;
                }
                // Each cast to JsonObject can throw if the cached value is another JSON type. That
                // also ends in the catch and returns null.
                JsonObject userProfile = (JsonObject) JasonFileUtil.readJson(JasonFileUtil$JASONCACHETYPE.PROFILE_USER, profileId);
                holder.profileJson = userProfile;
                JsonObject lastFeed = (JsonObject) JasonFileUtil.readJson(JasonFileUtil$JASONCACHETYPE.PROFILE_FEED, profileId);
                holder.feedJson = lastFeed;
                JsonObject json = (JsonObject) JasonFileUtil.readJson(JasonFileUtil$JASONCACHETYPE.PROFILE_COVER, profileId);
                holder.coverJson = json;
                JsonObject shalouJson = (JsonObject) JasonFileUtil.readJson(JasonFileUtil$JASONCACHETYPE.PROFILE_EMOTION, profileId);
                holder.emotionJson = shalouJson;
                // Cancellation is checked again after the file reads, so a task cancelled during
                // the reads returns null rather than a filled holder.
                if (isCancelled()) {
                    return null;
                }
            } catch (Exception e) {
                return null;
            }
        }
        return holder;
    }

    @Override // android.os.AsyncTask
    protected UserFragment2$CacheHolder doInBackground(Long... targetids) {
        // This runs on the background thread and never touches views; all UI work waits for
        // onPostExecute.
        UserFragment2$CacheHolder holder = loadCache(targetids);
        return holder;
    }

    /**
     * Applies a holder to the fragment using the same steps as onPostExecute.
     */
    private void applyCache(UserFragment2$CacheHolder holder) {
        if (holder == null) {
            if (this.fragment.listView != null) {
                this.fragment.listView.cancelRefreshAnimation();
                return;
            }
            return;
        }
        // Without a cached profile, the data is fetched from the network with every response
        // callback of the fragment. The method then returns, so any cached cover, feed, emotion or
        // groups are not applied.
        if (holder.profileJson == null) {
            this.fragment.profileDataHelper.requestProfileData(this.fragment.profileModel.uid, this.fragment.isPage, this.fragment.baseInfoResponse, this.fragment.relationResponse, this.fragment.detailInfoResponse, this.fragment.tagsResponse, this.fragment.groupsResponse, this.fragment.vipInfoResponse, this.fragment.backgroundResponse, this.fragment.statisticsJson);
            return;
        }
        if (holder.profileJson != null) {
            this.fragment.hideProgress();
            if (this.fragment.isPage) {
                this.fragment.profileModel = ProfileDataHelper.parsePageModel(holder.profileJson);
            } else {
                this.fragment.profileDataHelper.parseModel(holder.profileJson, this.fragment.profileModel);
                if (!TextUtils.isEmpty(Variables.head_url)) {
                    this.fragment.profileModel.headUrl = Variables.head_url;
                }
            }
            this.fragment.initListeners();
        }
        if (holder.coverJson != null) {
            this.fragment.coverModel = new CoverModel(holder.coverJson);
            if (this.fragment.coverModel.isTimeAfterUpdate()) {
                this.fragment.switchCoverView(true);
                this.fragment.loadGifProfile(this.fragment.coverModel.dynamicCover);
            } else {
                this.fragment.switchCoverView(false);
                this.fragment.coverView.setCoverInfo(this.fragment.coverModel);
            }
        }
        if (holder.feedJson != null) {
            UserFragment2.parseFeedListFor(this.fragment, holder.feedJson);
        }
        if (holder.emotionJson != null) {
            EmotionModel emotionModel = this.fragment.emotionModel;
            EmotionModel.fillFromJson(holder.emotionJson, this.fragment.emotionModel);
            this.fragment.updateSignature();
        }
        if (holder.groupListJson != null) {
            JsonArray array = holder.groupListJson.getJsonArray("group_list");
            ArrayList<ProfileGroups> list = new ArrayList<>();
            int privateGroupNum = (int) holder.groupListJson.getNum("private_group_Num");
            if (array != null && array.size() > 0) {
                int size = array.size();
                for (int i = 0; i < size; i++) {
                    JsonObject object = (JsonObject) array.get(i);
                    if (object != null) {
                        ProfileGroups groups = new ProfileGroups();
                        groups.parse(object);
                        list.add(groups);
                    }
                }
            }
            // Each private group is added as an empty entry of type 3 after the parsed groups.
            for (int i2 = 0; i2 < privateGroupNum; i2++) {
                ProfileGroups groups2 = new ProfileGroups();
                groups2.groupType = 3;
                list.add(groups2);
            }
            UserFragment2.showProfileGroupsFor(this.fragment, list);
        }
        if (this.fragment.listView != null) {
            this.fragment.listView.cancelRefreshAnimation();
        }
    }

    @Override // android.os.AsyncTask
    protected void onPostExecute(UserFragment2$CacheHolder result) {
        UserFragment2$CacheHolder holder = result;
        // A null holder means cancelled or failed reads. Only the refresh animation is stopped,
        // and no network request is made.
        if (holder == null) {
            if (this.fragment.listView != null) {
                this.fragment.listView.cancelRefreshAnimation();
                return;
            }
            return;
        }
        // A missing profile cache starts the full network request and skips the rest, even if
        // other cached sections exist.
        if (holder.profileJson == null) {
            this.fragment.profileDataHelper.requestProfileData(this.fragment.profileModel.uid, this.fragment.isPage, this.fragment.baseInfoResponse, this.fragment.relationResponse, this.fragment.detailInfoResponse, this.fragment.tagsResponse, this.fragment.groupsResponse, this.fragment.vipInfoResponse, this.fragment.backgroundResponse, this.fragment.statisticsJson);
            return;
        }
        if (holder.profileJson != null) {
            this.fragment.hideProgress();
            // A page gets a new model object that replaces profileModel, while a person's cached
            // data is parsed into the existing model.
            if (this.fragment.isPage) {
                this.fragment.profileModel = ProfileDataHelper.parsePageModel(holder.profileJson);
            } else {
                this.fragment.profileDataHelper.parseModel(holder.profileJson, this.fragment.profileModel);
                // A non-empty global head_url overrides the cached avatar URL, so the current
                // user's latest avatar wins over a stale cache.
                if (!TextUtils.isEmpty(Variables.head_url)) {
                    this.fragment.profileModel.headUrl = Variables.head_url;
                }
            }
            // Listeners are set up only after the model is filled, so they see the cached data.
            this.fragment.initListeners();
        }
        if (holder.coverJson != null) {
            this.fragment.coverModel = new CoverModel(holder.coverJson);
            // isTimeAfterUpdate picks the animated cover from dynamicCover; otherwise the static
            // cover view receives the model.
            if (this.fragment.coverModel.isTimeAfterUpdate()) {
                this.fragment.switchCoverView(true);
                this.fragment.loadGifProfile(this.fragment.coverModel.dynamicCover);
            } else {
                this.fragment.switchCoverView(false);
                this.fragment.coverView.setCoverInfo(this.fragment.coverModel);
            }
        }
        if (holder.feedJson != null) {
            UserFragment2.parseFeedListFor(this.fragment, holder.feedJson);
        }
        if (holder.emotionJson != null) {
            EmotionModel emotionModel = this.fragment.emotionModel;
            EmotionModel.fillFromJson(holder.emotionJson, this.fragment.emotionModel);
            this.fragment.updateSignature();
        }
        if (holder.groupListJson != null) {
            JsonArray array = holder.groupListJson.getJsonArray("group_list");
            ArrayList<ProfileGroups> list = new ArrayList<>();
            // For example, group_list with 2 objects plus private_group_Num 3 gives a list of 5:
            // two parsed groups followed by three type-3 placeholders.
            int privateGroupNum = (int) holder.groupListJson.getNum("private_group_Num");
            if (array != null && array.size() > 0) {
                int size = array.size();
                for (int i = 0; i < size; i++) {
                    JsonObject object = (JsonObject) array.get(i);
                    if (object != null) {
                        ProfileGroups groups = new ProfileGroups();
                        groups.parse(object);
                        list.add(groups);
                    }
                }
            }
            // A zero or negative count adds no placeholders.
            for (int i2 = 0; i2 < privateGroupNum; i2++) {
                ProfileGroups groups2 = new ProfileGroups();
                groups2.groupType = 3;
                list.add(groups2);
            }
            UserFragment2.showProfileGroupsFor(this.fragment, list);
        }
        // The refresh animation is stopped last, after every cached section has been applied.
        if (this.fragment.listView != null) {
            this.fragment.listView.cancelRefreshAnimation();
        }
    }
}
