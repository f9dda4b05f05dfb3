/*
 * Orders ProfileVisitor objects by their time field in descending order, so a sort with it puts
 * the largest time first; each instance keeps the ProfileDataHelper it was built with.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.android.profile.model.ProfileVisitor;

import java.util.Comparator;

class ProfileDataHelper$1 implements Comparator {
    private ProfileDataHelper helper;
    
    ProfileDataHelper$1(ProfileDataHelper helper) {
        this.helper = helper;
    }
    
    private static int compareByTime(ProfileVisitor first, ProfileVisitor second) {
        if (first.time < second.time) {
            return 1;
        }
        if (first.time > second.time) {
            return -1;
        }
        return 0;
    }
    
    @Override
    public int compare(Object object1, Object object2) {
        // Casts both arguments, so a non-ProfileVisitor throws ClassCastException.
        ProfileVisitor first = (ProfileVisitor) object1;
        ProfileVisitor second = (ProfileVisitor) object2;
        // Uses comparisons rather than subtraction, which avoids overflow; times 5 and 9 return 1,
        // placing 9 first, and equal times return 0.
        if (first.time < second.time) {
            return 1;
        }
        if (first.time > second.time) {
            return -1;
        }
        return 0;
    }
}
