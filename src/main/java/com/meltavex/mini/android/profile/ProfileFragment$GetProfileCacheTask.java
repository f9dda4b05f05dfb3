/*
 * Loads the user's own page. Off the UI thread it reads the cached PROFILE_USER JSON, keyed by the
 * uid given to execute, into the holder. Any exception or cancellation returns null. On the UI
 * thread, a missing cache on the user's own page goes straight to a fresh getProfileInfo request.
 * Otherwise the cache is parsed into profileModel, the header is redrawn at once from it, and then
 * the same request is made. Its reply reaches profileResponse, which rewrites this cache for the
 * next visit.
 */
package com.meltavex.mini.android.profile;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.JasonFileUtil;
import com.meltavex.mini.android.utils.JasonFileUtil$JASONCACHETYPE;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.utils.json.JsonObject;

/**
 * 读取自己主页的缓存
 */
class ProfileFragment$GetProfileCacheTask extends AsyncTask<Long, Void, ProfileFragment$CacheHolder> {
    private ProfileFragment owner;

    private ProfileFragment$GetProfileCacheTask(ProfileFragment fragment) {
        super();
        this.owner = fragment;
    }

    ProfileFragment$GetProfileCacheTask(ProfileFragment fragment, byte b) {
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
            JasonFileUtil.readJson(JasonFileUtil$JASONCACHETYPE.PROFILE_FEED, key);
            JasonFileUtil.readJson(JasonFileUtil$JASONCACHETYPE.PROFILE_FEED, key);
            holder.profileJson = (JsonObject) JasonFileUtil.readJson(JasonFileUtil$JASONCACHETYPE.PROFILE_USER, key);
            JasonFileUtil.readJson(JasonFileUtil$JASONCACHETYPE.ALBUM_INFO, key);
            JasonFileUtil.readJson(JasonFileUtil$JASONCACHETYPE.ALBUM_INFO, key);
            JasonFileUtil.readJson(JasonFileUtil$JASONCACHETYPE.PROFILE_BRIEF_USER, key);
            cancelled = isCancelled();
        } catch (Exception e) {
            // Unlike the subject task, a read error here drops the holder, so onPostExecute takes
            // the no-cache path.
            return null;
        }
        if (cancelled) {
            return null;
        }
        return holder;
    }

    @Override
    protected void onPostExecute(ProfileFragment$CacheHolder holder) {
        if (holder == null || holder.profileJson == null) {
            // When there is no cache and the page is not the user's own, no request is made here.
            if (this.owner.isSelf) {
                ServiceProvider.getProfileInfo(this.owner.profileModel.uid, -287293242L, this.owner.profileResponse,
                        false, 1, this.owner.statistics);
                return;
            }
        } else if (holder.profileJson != null) {
            this.owner.profileDataHelper.parseModel(holder.profileJson, this.owner.profileModel);
            // A head URL held in Variables takes the place of the cached URL, so the header uses
            // it.
            if (!TextUtils.isEmpty(Variables.head_url)) {
                this.owner.profileModel.headUrl = Variables.head_url;
            }
            // 刷新个人资料的用户页头部
            this.owner.refreshProfileHeader();
            ServiceProvider.getProfileInfo(this.owner.profileModel.uid, -287293242L, this.owner.profileResponse,
                    false, 1, this.owner.statistics);
        }
    }
}
