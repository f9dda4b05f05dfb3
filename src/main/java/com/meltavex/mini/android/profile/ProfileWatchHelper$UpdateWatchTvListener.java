package com.meltavex.mini.android.profile;

import com.meltavex.mini.android.relation.RelationStatus;

public interface ProfileWatchHelper$UpdateWatchTvListener {
    // watchChange is 1 after a new watch, -1 after a watch was cancelled, 0 otherwise.
    void onWatchStatusChanged(RelationStatus relationStatus, boolean aIsBlockedB, boolean bIsBlockedA, int watchChange);

    /**
     * Called on the UI thread once checkFriendBan returns without error.
     */
    void onProfileValueLoaded(int profileValue);
}
