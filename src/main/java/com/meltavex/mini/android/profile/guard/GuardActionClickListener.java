/*
 * Handles a tap on a row's action button; bindItem makes one listener per bound row, and each
 * holds that row's GuardUserInfoMode. On the viewer's own list it logs an OpLog event and opens
 * UrlConcatUtil.showBuyGuard for the row's uid. On another user's list it follows or offers to
 * unfollow, depending on relationStatus.
 */
package com.meltavex.mini.android.profile.guard;

import android.view.View;

import com.meltavex.mini.android.live.util.UrlConcatUtil;
import com.meltavex.mini.android.relation.RelationStatus;
import com.meltavex.mini.android.relation.RelationUtils;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.utils.Variables;

class GuardActionClickListener implements View.OnClickListener {
    final GuardListFragment fragment;
    final GuardUserInfoMode mode;

    GuardActionClickListener(GuardListFragment fragment, GuardUserInfoMode mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        if (this.fragment.isSelf) {
            OpLog.forKey("Dk").setType("Ca").setAction("Aa").submit();
            UrlConcatUtil.showBuyGuard(this.fragment.getHostActivity(), Variables.user_id, this.mode.uid, 9);
        } else if (this.mode.relationStatus == RelationStatus.NO_WATCH) {
            RelationUtils.addWatch(this.fragment.getHostActivity(), this.mode.uid, true, new FollowRelationCallback(this), "3G_ANDROID_PROFILE");
        } else if (this.mode.relationStatus == RelationStatus.SINGLE_WATCH || this.mode.relationStatus == RelationStatus.DOUBLE_WATCH) {
            this.fragment.showUnfollowDialog(this.mode);
        }
    }
}
