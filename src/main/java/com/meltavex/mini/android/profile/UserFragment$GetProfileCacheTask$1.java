/*
 * Orders ProfileGroups by ascending groupType by subtracting the types. Collections.sort is
 * stable, so groups of equal type keep their input order.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.android.profile.innerlist.ProfileGroups;

import java.util.Comparator;

class UserFragment$GetProfileCacheTask$1 implements Comparator {
    UserFragment$GetProfileCacheTask$1(UserFragment$GetProfileCacheTask userFragment$GetProfileCacheTask) {
    }

    @Override // java.util.Comparator
    public int compare(Object obj, Object obj2) {
        ProfileGroups profileGroups = (ProfileGroups) obj;
        ProfileGroups profileGroups2 = (ProfileGroups) obj2;
        return profileGroups.groupType - profileGroups2.groupType;
    }
}
