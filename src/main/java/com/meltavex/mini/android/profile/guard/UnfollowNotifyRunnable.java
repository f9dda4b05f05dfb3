/*
 * Redraws the guard list after an unfollow succeeds, reaching the adapter through the callback,
 * its click listener and then the fragment.
 */
package com.meltavex.mini.android.profile.guard;

class UnfollowNotifyRunnable implements Runnable {
    private UnfollowRelationCallback owner;

    UnfollowNotifyRunnable(UnfollowRelationCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.owner.fragment.adapter.notifyDataSetChanged();
    }
}
