/*
 * AsyncTask that reads the profile JSON cached for a user id on a background thread. Back on the
 * UI thread it passes the JSON to the fragment's onProfileLoaded, then replaces the model's
 * headUrl with the global head URL when that is set. A null result, whether from cancellation or a
 * read error, leaves the fragment untouched.
 */
package com.meltavex.mini.android.profile.oct;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.meltavex.mini.android.utils.JasonFileUtil;
import com.meltavex.mini.android.utils.JasonFileUtil$JASONCACHETYPE;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.utils.json.JsonObject;

/**
 * 读取缓存的个人资料
 */
 class  UserGroupsFragment2015$GetProfileCacheTask extends AsyncTask {
	private  UserGroupsFragment2015 fragment;
	private UserGroupsFragment2015$GetProfileCacheTask(UserGroupsFragment2015 userGroupsFragment2015) {
		fragment = userGroupsFragment2015;
	}

	UserGroupsFragment2015$GetProfileCacheTask(UserGroupsFragment2015 userGroupsFragment2015, byte marker) {
		this(userGroupsFragment2015);
	}


	/**
	 * Expects params[0] to hold the user id. Cancellation is checked before and after the file
	 * read, so a cancelled task returns null instead of a profile. Any exception, including a
	 * failed cast or empty params, also yields null.
	 */
	private JsonObject loadCachedProfile(Long... params) {
        if (isCancelled()) {
            return null;
        }
        JsonObject jo;
        try {
        	String uid = String.valueOf(params[0]);
            jo =  (JsonObject) JasonFileUtil.readJson(JasonFileUtil$JASONCACHETYPE.PROFILE, uid);
            if (isCancelled()) {
                return null;
            }
        } catch (Exception e) {
            return null;
        }
        return jo;
    }

    /**
     * 刷新界面
     * */
    private void applyCachedProfile(JsonObject jsonObject) {
        if (jsonObject != null) {
            fragment.onProfileLoaded(jsonObject);
            if (!TextUtils.isEmpty(Variables.head_url)) {
            	fragment.profileModel.headUrl = Variables.head_url;
            }
        }
    }
	@Override
	protected Object doInBackground(Object[] params) {
		return loadCachedProfile((Long[]) params);
	}

    @Override
    protected void onPostExecute(Object result) {
    	// Runs on the UI thread. onProfileLoaded is called before the headUrl override, so the
    	// override changes only the model afterwards.
    	JsonObject jsonObject = (JsonObject) result;
    	if (jsonObject != null) {
    		fragment.onProfileLoaded(jsonObject);
         if (!TextUtils.isEmpty(Variables.head_url)) {
        	 fragment.profileModel.headUrl = Variables.head_url;
         }
        }
    }
}
