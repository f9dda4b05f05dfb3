/*
 * Runs when another user's page is open. Off the UI thread it reads the signed-in user's cached
 * profile JSON, keyed by the single Long given to execute. The fragment passes Variables.user_id
 * as that key. On the UI thread the cached profile is parsed into the fragment's subjectModel, and
 * then fresh data for the viewed uid is requested. A failed read still returns a holder with
 * profileJson left null. Only cancellation returns null.
 */
package com.meltavex.mini.android.profile;

import android.os.AsyncTask;

import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.JasonFileUtil;
import com.meltavex.mini.android.utils.JasonFileUtil$JASONCACHETYPE;
import com.meltavex.mini.utils.json.JsonObject;

/**
 * 他人主页时读取当前用户的资料缓存
 */
class ProfileFragment$GetObjectInfoForSubjectProfileCacheTask extends AsyncTask<Long, Void, ProfileFragment$CacheHolder> {
    private ProfileFragment owner;

    private ProfileFragment$GetObjectInfoForSubjectProfileCacheTask(ProfileFragment fragment) {
        super();
        this.owner = fragment;
    }

    ProfileFragment$GetObjectInfoForSubjectProfileCacheTask(ProfileFragment fragment, byte b) {
        this(fragment);
    }

    @Override
    protected ProfileFragment$CacheHolder doInBackground(Long... params) {
        if (isCancelled()) {
            return null;
        }
        ProfileFragment$CacheHolder holder = new ProfileFragment$CacheHolder(this.owner, (byte) 0);
        boolean cancelled;
        try {
            String key = String.valueOf(params[0]);
            holder.profileJson = (JsonObject) JasonFileUtil.readJson(JasonFileUtil$JASONCACHETYPE.PROFILE_USER, key);
            cancelled = isCancelled();
        } catch (Exception e) {
            cancelled = isCancelled();
        }
        if (cancelled) {
            return null;
        }
        return holder;
    }

    @Override
    protected void onPostExecute(ProfileFragment$CacheHolder holder) {
        if (holder != null) {
            if (holder.profileJson != null) {
                this.owner.profileDataHelper.parseModel(holder.profileJson, this.owner.subjectModel);
            }
            // This runs whether or not a cache was found, so the page always asks the network. The
            // reply goes to the fragment's profileResponse.
            ServiceProvider.getProfileInfo(this.owner.profileModel.uid, -287293242L, this.owner.profileResponse, false,
                    1, this.owner.statistics);
        }
    }
}
