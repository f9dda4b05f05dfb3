/*
 * Sorts ProfileGroups by groupType in ascending order and, when the types are equal, by the
 * natural String order of groupName.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.android.profile.innerlist.ProfileGroups;

import java.util.Comparator;

class UserFragment2$36 implements Comparator<ProfileGroups> {
    private UserFragment2 fragment;

    UserFragment2$36(UserFragment2 fragment) {
    }

    private static int compareGroups(ProfileGroups group1, ProfileGroups group2) {
        int index = group1.groupType - group2.groupType;
        int name = group1.groupName.compareTo(group2.groupName);
        if (index == 0) {
            return name;
        }
        return index;
    }

    @Override
    public int compare(ProfileGroups group1, ProfileGroups group2) {
        // For example, types 2 and 5 give -3 whatever the names are. Equal types fall through to
        // the name comparison, so names "a" and "b" give a negative result.
        int index = group1.groupType - group2.groupType;
        int name = group1.groupName
                .compareTo(group2.groupName);
        if (index == 0) {
            index = name;
        }
        return index;
    }
}
