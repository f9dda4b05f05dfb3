/*
 * Reads the own profile's cached JSON off the main thread, then paints the fragment from it before
 * asking the network for fresh data. doInBackground turns the uid into a string key, reads six
 * cache entries and keeps the PROFILE_INFO one in a CacheHolder. onPostExecute parses that JSON
 * into the fragment's profileModel, refreshes the view and then calls loadProfileData. A missing
 * entry or any exception yields null, which skips straight to the network load. Both branches act
 * only when the fragment is a self profile.
 */
package com.meltavex.mini.android.profile.oct;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.meltavex.mini.android.utils.JasonFileUtil;
import com.meltavex.mini.android.utils.JasonFileUtil$JASONCACHETYPE;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.utils.json.JsonObject;

class ProfileFragment2016$GetProfileCacheTask extends AsyncTask<Long, Integer, Object>
{
    private ProfileFragment2016 fragment;
    
    private ProfileFragment2016$GetProfileCacheTask(ProfileFragment2016 fragment)
    {
        this.fragment = fragment;
    }
    
    ProfileFragment2016$GetProfileCacheTask(ProfileFragment2016 fragment, byte b)  {this(fragment);}
    
    @Override
    protected Object doInBackground(Long... longs) {
        // A task cancelled before it starts does no disk reads at all.
        if (isCancelled())
            return null;
        ProfileFragment2016$CacheHolder obj = new ProfileFragment2016$CacheHolder(fragment, (byte) 0);
        try {
            // The uid given to execute, e.g. 12345L, becomes the key "12345". That is the same key
            // profileDataResponse uses when it saves PROFILE_INFO.
            String uid = String.valueOf(longs[0]);
            int initial = 0;
            Object x;
            if (initial == 0) {
                x = uid;
				JasonFileUtil.readJson(
                        JasonFileUtil$JASONCACHETYPE.PROFILE_EXTRA_1,
                        (String) x);
            }
            if (initial == 0) {
                x = uid;
                JasonFileUtil.readJson(
                        JasonFileUtil$JASONCACHETYPE.PROFILE_EXTRA_4,
                        (String) x);
            }
            if (initial == 0) {
                x = uid;
                obj.profileJson = (JsonObject) JasonFileUtil.readJson(
                        JasonFileUtil$JASONCACHETYPE.PROFILE_INFO,
                        (String) x);
            }
            if (initial == 0) {
                x = uid;
                JasonFileUtil.readJson(
                        JasonFileUtil$JASONCACHETYPE.PROFILE_EXTRA_3,
                        (String) x);
            }
            if (initial == 0) {
                x = uid;
                JasonFileUtil.readJson(
                        JasonFileUtil$JASONCACHETYPE.PROFILE_EXTRA_2,
                        (String) x);
            }
            if (initial == 0) {
                x = uid;
                JasonFileUtil.readJson(
                        JasonFileUtil$JASONCACHETYPE.PROFILE_EXTRA_5,
                        (String) x);
            }
            
            // Checked again after the reads, so a task cancelled while reading returns null
            // instead of a filled holder.
            if (isCancelled()) {
                return null;
            }
        } catch (Exception e) {
            // Any read or cast failure, such as a cached value that is not a JsonObject, is
            // treated like an empty cache.
            return null;
        }
        return obj;
    }
    
    @Override
    protected void onPostExecute(Object obj) {
        // Runs on the UI thread. AsyncTask skips it after cancel, so a task cancelled in onDestroy
        // does not reach the fragment here.
        ProfileFragment2016$CacheHolder cacheHolder = (ProfileFragment2016$CacheHolder) obj;
        // There is nothing cached to show, so go straight to the network.
        if (cacheHolder == null || cacheHolder.profileJson == null) {
            if (fragment.isSelfProfile) {
                fragment.loadProfileData();
            }
        } else {
            if (fragment.isSelfProfile) {
                JsonObject profileJson = cacheHolder.profileJson;
                fragment.profileDataHelper.parseModel(profileJson, fragment.profileModel);
                // A non-empty global head URL wins over whatever avatar the cached JSON held.
                if (!TextUtils.isEmpty(Variables.head_url)) {
                    fragment.profileModel.headUrl = Variables.head_url;
                }
                fragment.refreshView();
                // The cached data shows first and is replaced when the network reply reaches
                // profileDataResponse.
                fragment.loadProfileData();
            }
        }
    }
    
    /**
     * Same branching as onPostExecute, applied to a holder the caller passes in, which must not be
     * null.
     */
    private void applyCache(ProfileFragment2016$CacheHolder holder) {
        if (holder.profileJson == null) {
            if (fragment.isSelfProfile) {
                fragment.loadProfileData();
            }
        } else {
            if (fragment.isSelfProfile) {
                JsonObject profileJson = holder.profileJson;
                fragment.profileDataHelper.parseModel(profileJson, fragment.profileModel);
                if (!TextUtils.isEmpty(Variables.head_url)) {
                    fragment.profileModel.headUrl = Variables.head_url;
                }
                fragment.refreshView();
                fragment.loadProfileData();
            }
        }
    }
}
