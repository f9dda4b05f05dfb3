/*
 * Runs on the UI thread after a follow request succeeds. It hands the user's updated relation
 * status to RelationUtils.setRelationButton.
 */
package com.meltavex.mini.android.friends.nearby;

import com.meltavex.mini.android.relation.RelationUtils;

class NearbyUsersFragment$NearbyUserListAdapter$1$1$1 implements Runnable {
    private NearbyUsersFragment$NearbyUserListAdapter$1$1 outer;

    NearbyUsersFragment$NearbyUserListAdapter$1$1$1(NearbyUsersFragment$NearbyUserListAdapter$1$1 outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        RelationUtils.setRelationButton(null, this.outer.outer.user.relationStatus);
    }

}
