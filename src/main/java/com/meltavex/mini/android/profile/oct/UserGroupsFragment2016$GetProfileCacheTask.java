package com.meltavex.mini.android.profile.oct;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.meltavex.mini.android.utils.JasonFileUtil;
import com.meltavex.mini.android.utils.JasonFileUtil$JASONCACHETYPE;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.utils.json.JsonObject;

/**
 * Reads the cached profile of the given uid (params[0], a Long) off the UI thread and applies it on
 * the UI thread.
 */
class UserGroupsFragment2016$GetProfileCacheTask extends AsyncTask {
    private UserGroupsFragment2016 fragment;

    /**
     * The byte argument only selects this constructor, and its value is ignored.
     */
    UserGroupsFragment2016$GetProfileCacheTask(UserGroupsFragment2016 fragment, byte marker) {
        this.fragment = fragment;
    }

    /**
     * Null when cancelled or when there is no readable cache.
     */
    @Override
    protected Object doInBackground(Object[] params) {
        if (isCancelled()) {
            return null;
        }
        try {
            JsonObject cached = (JsonObject) JasonFileUtil.readJson(JasonFileUtil$JASONCACHETYPE.PROFILE_USER, String.valueOf(params[0]));
            if (cached == null || isCancelled()) {
                return null;
            }
            return cached;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A non-empty Variables.head_url is newer than the cached one.
     */
    @Override
    protected void onPostExecute(Object result) {
        if (result != null) {
            this.fragment.onProfileLoaded((JsonObject) result);
        }
        if (result != null && !TextUtils.isEmpty(Variables.head_url)) {
            this.fragment.profileModel.headUrl = Variables.head_url;
        }
    }
}
