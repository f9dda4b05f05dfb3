/*
 * Runnable that the follow callback posts to the UI thread, because view updates belong there. It
 * redraws the card's action TextView with the relation status that came back from the follow
 * request.
 */
package com.meltavex.mini.android.profile.sub;

import com.meltavex.mini.android.relation.RelationStatus;
import com.meltavex.mini.android.relation.RelationUtils;

class ProfileRecommendFriendViewControl$5$1$1 implements Runnable {
    private ProfileRecommendFriendViewControl$5$1 parent;
    private RelationStatus relationStatus;

    ProfileRecommendFriendViewControl$5$1$1(ProfileRecommendFriendViewControl$5$1 parent, RelationStatus relationStatus) {
        this.parent = parent;
        this.relationStatus = relationStatus;
    }

    @Override // java.lang.Runnable
    public final void run() {
        RelationUtils.bindRelationStatus(this.parent.clickListener.view, this.relationStatus);
    }
}
