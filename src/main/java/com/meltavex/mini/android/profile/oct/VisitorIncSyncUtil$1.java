/*
 * Orders profile visitors newest first: a larger time value sorts earlier, and equal times compare
 * as 0.
 */
package com.meltavex.mini.android.profile.oct;

import com.meltavex.mini.android.profile.model.ProfileVisitor;

import java.util.Comparator;

final class VisitorIncSyncUtil$1 implements Comparator<ProfileVisitor> {
    private static int compareByTime(ProfileVisitor v, ProfileVisitor another) {
        // Times 5 and 9 give 1, so 9 is placed before 5.
        return v.time < another.time ? 1 : (v.time > another.time ? -1 : 0);
    }

    @Override
    public final int compare(ProfileVisitor lhs, ProfileVisitor rhs) {
        return compareByTime(lhs, rhs);
    }
}
