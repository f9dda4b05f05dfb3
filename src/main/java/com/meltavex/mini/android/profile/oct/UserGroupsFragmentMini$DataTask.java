/*
 * Loads cached visitor data off the UI thread, shows it, and then starts a visitor load.
 * doInBackground takes a Long id as its first argument and reads the cached JSON for it into a
 * CacheHolder. onPostExecute parses that JSON into visitors, updates the title with the count, and
 * appends the visitors to the fragment's list before calling loadVisitors.
 */
package com.meltavex.mini.android.profile.oct;

import com.meltavex.mini.android.profile.Profile2015Util;
import android.os.AsyncTask;
import com.meltavex.mini.android.utils.JasonFileUtil;
import com.meltavex.mini.android.utils.JasonFileUtil$JASONCACHETYPE;
import com.meltavex.mini.utils.json.JsonObject;

import java.util.ArrayList;

class UserGroupsFragmentMini$DataTask extends AsyncTask
{
    private UserGroupsFragmentMini fragment;
    
    private UserGroupsFragmentMini$DataTask(final UserGroupsFragmentMini fragment) {
        this.fragment = fragment;
    }
    
    UserGroupsFragmentMini$DataTask(final UserGroupsFragmentMini fragment, final byte b) {
        this(fragment);
    }
    
    @Override
    protected final Object doInBackground(final Object[] array) {
        final Long[] array2 = (Long[])array;
        // Cancellation is checked before and after the file read. A null return is then not
        // delivered to onPostExecute, because AsyncTask calls onCancelled for a cancelled task
        // instead.
        if (isCancelled()) {
            return null;
        }
        final UserGroupsFragmentMini$CacheHolder userGroupsFragmentMini$CacheHolder = new UserGroupsFragmentMini$CacheHolder(this.fragment, (byte)0);
        // The id becomes its decimal string, so 12345L becomes "12345", and that string is the
        // cache key.
        final String value = String.valueOf(array2[0]);
        userGroupsFragmentMini$CacheHolder.cache = (JsonObject)JasonFileUtil.readJson(JasonFileUtil$JASONCACHETYPE.PROFILE_VISITOR, value);
        JasonFileUtil.readJson(JasonFileUtil$JASONCACHETYPE.PROFILE_USER, value);
        if (isCancelled()) {
            return null;
        }
        return userGroupsFragmentMini$CacheHolder;
    }
    
    @Override
    protected final void onPostExecute(final Object o) {
        final UserGroupsFragmentMini$CacheHolder userGroupsFragmentMini$CacheHolder = (UserGroupsFragmentMini$CacheHolder)o;
        // With no cache entry the title and list are left as they are, but loadVisitors still runs
        // below.
        if (userGroupsFragmentMini$CacheHolder.cache != null) {
            final ArrayList cachedVisitors = this.fragment.parseVisitors(userGroupsFragmentMini$CacheHolder.cache);
            // The count is read as a long and narrowed to int for the title.
            final int n = (int)userGroupsFragmentMini$CacheHolder.cache.getLong("count");
            // The title is rewritten only for a positive count and only when flipperTitle exists.
            // The count appears formatted by Profile2015Util.formatCount inside the parentheses.
            if (n > 0 && this.fragment.flipperTitle != null) {
                this.fragment.flipperTitle.setText(new StringBuilder("\u6700\u8fd1\u6765\u8bbf(").append(Profile2015Util.formatCount(n)).append(")").toString());
            }
            // Cached visitors are appended after any entries already in fragment.visitors.
            this.fragment.visitors.addAll(cachedVisitors);
        }
        // loadVisitors is called whether or not a cache entry was found.
        this.fragment.loadVisitors();
    }
}
