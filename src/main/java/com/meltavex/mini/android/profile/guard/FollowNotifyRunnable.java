/*
 * Redraws the guard list after a follow request succeeds, reaching the adapter through the
 * callback's listener and then its fragment.
 */
package com.meltavex.mini.android.profile.guard;

class FollowNotifyRunnable implements Runnable {
    private FollowRelationCallback owner;

    FollowNotifyRunnable(FollowRelationCallback owner) {
        this.owner = owner;
    }

    public void run() {
        this.owner.parent.fragment.adapter.notifyDataSetChanged();
    }
}
