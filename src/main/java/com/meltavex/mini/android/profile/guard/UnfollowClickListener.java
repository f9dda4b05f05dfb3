/*
 * Runs when the unfollow dialog is confirmed. It sends a cancel-watch request for the row's uid,
 * passing the one-way unfollow setting as it stands at tap time, and UnfollowRelationCallback
 * receives the result.
 */
package com.meltavex.mini.android.profile.guard;

import android.view.View;

import com.meltavex.mini.android.relation.RelationUtils;
import com.meltavex.mini.android.settingManager.SettingManager;

class UnfollowClickListener implements View.OnClickListener {
    /**
     * Read by UnfollowRelationCallback, which writes the new status into this record.
     */
    final GuardUserInfoMode mode;
    final GuardListFragment fragment;

    UnfollowClickListener(GuardListFragment fragment, GuardUserInfoMode mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    public void onClick(View view) {
        RelationUtils.cancelWatch(this.mode.uid, SettingManager.getInstance().isOneWayUnfollow(),
                true, true, new UnfollowRelationCallback(this));
    }
}
