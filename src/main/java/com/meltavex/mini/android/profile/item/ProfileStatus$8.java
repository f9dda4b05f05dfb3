/*
 * Listener built anew on each getMoreListener call. It logs a feed-to-detail statistic with code
 * "7" and then opens the status comment screen on the comment tab for the original post, using the
 * origin user's name, the origin user id and the origin source id.
 */
package com.meltavex.mini.android.profile.item;

import android.view.View;

import com.meltavex.mini.android.comment.BaseCommentFragment;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.statisticsLog.StatisticsManager;
import com.meltavex.mini.android.ui.StatusCommentFragment;

class ProfileStatus$8 implements View.OnClickListener {
    private ProfileStatus status;

    ProfileStatus$8(ProfileStatus status) {
        this.status = status;
    }

    @Override
    public void onClick(View view) {
        StatisticsManager.logFeedToDetail("7");
        StatusCommentFragment.startFromUser(VarComponent.getBaseActivity(), this.status.mItem.getOriginUserName(), this.status.mItem.getOriginUserId(), this.status.mItem.getOriginSourceId(), BaseCommentFragment.TAB_COMMENT);
    }
}
