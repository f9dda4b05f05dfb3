/*
 * Plain holder that carries the visitor JSON read from the file cache from DataTask's background
 * step to its UI step.
 */
package com.meltavex.mini.android.profile.oct;

import com.meltavex.mini.utils.json.JsonObject;

class UserGroupsFragmentMini$CacheHolder
{
    JsonObject cache;
    
    private UserGroupsFragmentMini$CacheHolder(final UserGroupsFragmentMini userGroupsFragmentMini) {
    }
    
    /**
     * The byte argument only selects this package-visible constructor. Its value is ignored.
     */
    UserGroupsFragmentMini$CacheHolder(final UserGroupsFragmentMini userGroupsFragmentMini, final byte b) {
        this(userGroupsFragmentMini);
    }
}
